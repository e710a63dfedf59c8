/*
 * Implements the game task dialog binding. It sets the tab background and tab text colours from
 * the Integer type, wires the two tab clicks to a GameTaskDialog.ClickProxy, and passes the
 * resource message and task item into an included layout_default_page binding. Nothing here is
 * observable, so views change only when a setter sets a bit in mDirtyFlags and the rebind runs
 * executeBindings. The included binding is kept in step: invalidateAll, hasPendingBindings and
 * setLifecycleOwner forward to it, and executeBindings ends by running its bindings.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;

import unnamed.CallbackListener;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements CallbackListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The FrameLayout in slot 4 includes layout_default_page, whose binding takes slot 5 of
        // the 8-slot bindings array. Slots 6 and 7 hold views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.pull_refresh_layout, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.rv_task, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.garrilix.common.databinding.LayoutDefaultPageBinding mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields no LiveData or observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.tabLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Registers this binding as the included binding's container, so the included binding's
        // rebind requests go through this one.
        this.mboundView5 = (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.leftTab.setTag(null);
        this.rightTab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackListener(this, 2);
        mCallback1 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full invalidate
                // recomputes the tabs, the included page values and the click listeners. The
                // included binding keeps its own flags and is invalidated separately.
                mDirtyFlags = 0x20L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included page has unbound changes.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included binding follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches one of the five variables is applied and returns true. Unknown ids
        // return false, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.taskItem == variableId) {
            setTaskItem((com.garrilix.common.network.RetryCallback) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickProxy) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.resource == variableId) {
            setResource((com.garrilix.common.network.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
    }
    @Override
    public void setTaskItem(@Nullable com.garrilix.common.network.RetryCallback TaskItem) {
        this.mTaskItem = TaskItem;
        synchronized(this) {
            // Flag 0x2 reaches only the 0x22 check, which hands taskItem to the included page's
            // setUser.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taskItem);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Flag 0x8 falls in the 0x28 mask, which recomputes the tab background and both tab
            // colours.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickProxy Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 0x4 is tested by no mask; the listener is read only when a tab is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable com.garrilix.common.network.Resource UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Flag 0x10 falls in the 0x30 mask, which updates the included page's error message.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter running during the
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.RetryCallback taskItem = mTaskItem;
        java.lang.Integer type = mType;
        android.graphics.drawable.Drawable javaLangObjectNullrightTabAndroidDrawableTaskTypeLeftleftTabAndroidDrawableTaskTypeRight = null;
        com.garrilix.common.network.Resource userInfo = mUserInfo;
        int rightTabAndroidColorTaskTypeLeftColorTaskTypeRight = 0;
        int leftTabAndroidColorTaskTypeLeftColorTaskTypeRight = 0;

        // safeUnbox turns a null type into 0, so null or any value other than 1 and 2 gives both
        // tabs color_896433 and the pic_tab_right_game background. Type 1 gives leftTab white,
        // rightTab color_896433 and pic_tab_left_game. Type 2 gives rightTab white, leftTab
        // color_896433 and pic_tab_right_game.
        if ((dirtyFlags & 0x28L) != 0) {


            // read type.intValue()
            int typeIntValue = ViewDataBinding.safeUnbox(type);


            // read type.intValue() == 2
            boolean typeIntValue2 = typeIntValue == 2;
            // read type.intValue() == 1
            boolean typeIntValue1 = typeIntValue == 1;
            if((dirtyFlags & 0x28L) != 0) {
                if(typeIntValue2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(typeIntValue1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


            // read type.intValue() == 2 ? @color/white : @color/color_896433
            rightTabAndroidColorTaskTypeLeftColorTaskTypeRight = typeIntValue2 ? getColorFromResource(rightTab, com.garrilix.answer.R.color.white) : getColorFromResource(rightTab, com.garrilix.answer.R.color.color_896433);
            // read type.intValue() == 1 ? @color/white : @color/color_896433
            leftTabAndroidColorTaskTypeLeftColorTaskTypeRight = typeIntValue1 ? getColorFromResource(leftTab, com.garrilix.answer.R.color.white) : getColorFromResource(leftTab, com.garrilix.answer.R.color.color_896433);
            // read type.intValue() == 1 ? @drawable/pic_tab_left_game : @drawable/pic_tab_right_game
            javaLangObjectNullrightTabAndroidDrawableTaskTypeLeftleftTabAndroidDrawableTaskTypeRight = typeIntValue1 ? AppCompatResources.getDrawable(tabLayout.getContext(), com.garrilix.answer.R.drawable.pic_tab_left_game) : AppCompatResources.getDrawable(tabLayout.getContext(), com.garrilix.answer.R.drawable.pic_tab_right_game);
        }
        // Applied under the same 0x28 mask, so the background and both colours always change
        // together.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, javaLangObjectNullrightTabAndroidDrawableTaskTypeLeftleftTabAndroidDrawableTaskTypeRight);
            this.leftTab.setTextColor(leftTabAndroidColorTaskTypeLeftColorTaskTypeRight);
            this.rightTab.setTextColor(rightTabAndroidColorTaskTypeLeftColorTaskTypeRight);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null resource clears the message by passing null.
            this.mboundView5.setErrorMessage(userInfo == null ? null : userInfo.getMessage());
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView5.setUser(taskItem);
        }
        // Click listeners are set only on the first bind or after invalidateAll: mCallback1 on
        // leftTab and mCallback2 on rightTab.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftTab.setOnClickListener(mCallback1);
            this.rightTab.setOnClickListener(mCallback2);
        }
        // Runs the included page's pending bindings after the setters above, so the new message
        // and item show in the same pass.
        executeBindingsOn(mboundView5);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickProxy listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId 1 comes from leftTab and calls onTypeOneClick; 2 comes from rightTab and calls
        // onTypeTwoClick. A null listener drops the click.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onTypeOneClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onTypeTwoClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): taskItem
        flag 2 (0x4L): listener
        flag 3 (0x8L): type
        flag 4 (0x10L): userInfo
        flag 5 (0x20L): null
        flag 6 (0x40L): type.intValue() == 1 is false
        flag 7 (0x80L): type.intValue() == 1 is true
        flag 8 (0x100L): type.intValue() == 2 is false
        flag 9 (0x200L): type.intValue() == 2 is true
        flag 10 (0x400L): type.intValue() == 1 is false
        flag 11 (0x800L): type.intValue() == 1 is true
    flag mapping end*/
}
