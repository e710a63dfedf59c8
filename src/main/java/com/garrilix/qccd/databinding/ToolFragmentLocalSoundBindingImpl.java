package com.garrilix.qccd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qccd.BrIds;

/**
 * Binds the local sound layout. The view model's ready flag toggles the action button and the
 * sound list, and action button clicks go to the proxy click handler.
 */
public class ToolFragmentLocalSoundBindingImpl extends ToolFragmentLocalSoundBinding implements unnamed.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 means the ready LiveData changed, 0x2 the view model was set, 0x4 the proxy
     * click was set, and 0x8 a full invalidate. All bits start set, and the constructor narrows
     * them to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout rootLayout;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ToolFragmentLocalSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots in the bindings array: root, action button and sound list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, which holds the ready LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.actionButton.setTag(null);
        this.soundList.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new unnamed.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 alone passes every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only whole-object changes of the LiveData mark it dirty; other field ids are ignored.
        if (fieldId == BrIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrIds.lastId == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setProxyClick((com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // 0x4 lies outside mask 0xb, so a new handler updates no view. onItemClick reads the
            // field at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.lastId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ReadyViewVISIBLEViewGONE = 0;
        int ReadyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> lastReady = null;
        com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel viewModel = this.viewModel;
        java.lang.Boolean ReadyViewModel = null;


        // 0xb = 0x1 | 0x2 | 0x8: redo when the LiveData, the view model or everything changed.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.ready
                    lastReady = viewModel.getReady();
                }
                // Moves the observer to the current view model's LiveData. With no view model it
                // passes null and nothing is observed.
                updateLiveDataRegistration(0, lastReady);


                // A missing view model or a null value unboxes to false, so the action button is
                // GONE and the sound list VISIBLE.
                if (lastReady != null) {
                    // read viewModel.ready.getValue()
                    ReadyViewModel = lastReady.getValue();
                }

                    // read safeUnbox(viewModel.ready.getValue())
                    boolean ReadyViewModelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ReadyViewModel);
                if((dirtyFlags & 0xbL) != 0) {
                    if(ReadyViewModelBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(viewModel.ready.getValue()) ? View.GONE : View.VISIBLE
                    ReadyViewVISIBLEViewGONE = ((ReadyViewModelBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read safeUnbox(viewModel.ready.getValue()) ? View.VISIBLE : View.GONE
                    ReadyViewGONEViewVISIBLE = ((ReadyViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.actionButton.setVisibility(ReadyViewGONEViewVISIBLE);
            this.soundList.setVisibility(ReadyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View v) {
        com.garrilix.qccd.ui.fragment.ToolLocalSoundFragment.PermissionRequester clickListener = this.proxyClick;

        // With no handler set, the click is dropped.
        if ((clickListener != null)) {



                clickListener.requestPermission();
        }
    }
}
