package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.qccd.BR;
import com.garrilix.qccd.ui.fragment.ToolAboutUsFragment;
import com.garrilix.qccd.viewmodel.ToolAboutUsViewModel;

import unnamed.PositionClickListener;

/**
 * Implements the item click callback so each row listener can route through one dispatcher keyed
 * by its position id.
 */
public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots: indices 0 to 7 come from the layout tags, 8 to 10 from the id
        // lookup below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The included title bar sits in slot 7 under the root at slot 0, which is why the
        // constructor casts slot 7 to the title bar binding.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {7},
            new int[] {R.layout.title_bar_transparent_black});
        sViewsWithIds = new SparseIntArray();
        // These views carry ids but no binding expressions, so they are found by id and placed
        // after the tagged slots.
        sViewsWithIds.put(com.garrilix.qccd.R.id.flTranslucent, 8);
        sViewsWithIds.put(com.garrilix.qccd.R.id.appCompatImageView4, 9);
        sViewsWithIds.put(com.garrilix.qccd.R.id.shapeLinearLayout2, 10);
    }
    // views
    @NonNull
    private final ShapeConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener fourthRowClickListener;
    @Nullable
    private final View.OnClickListener secondRowClickListener;
    @Nullable
    private final View.OnClickListener thirdRowClickListener;
    @Nullable
    private final View.OnClickListener firstRowClickListener;

    public ToolAboutUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolAboutUsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: the title bar (0), the version text (1) and the company
        // text (2), matching onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[9]
            , (FrameLayout) bindings[8]
            , (TitleBarTransparentBlackBinding) bindings[7]
            , (LinearLayoutCompat) bindings[2]
            , (LinearLayoutCompat) bindings[4]
            , (LinearLayoutCompat) bindings[5]
            , (LinearLayoutCompat) bindings[3]
            , (ShapeLinearLayout) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // Clearing the binding tags stops these views from being matched again if the tree is
        // bound a second time.
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.rootLayout = (ShapeConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Registers the include so its dirty state and lifecycle follow this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        fourthRowClickListener = new PositionClickListener(this, 2);
        secondRowClickListener = new PositionClickListener(this, 3);
        firstRowClickListener = new PositionClickListener(this, 1);
        thirdRowClickListener = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit (flag 5); every mask checked in executeBindings
                // includes 0x20, so all bindings run.
                mDirtyFlags = 0x20L;
        }
        // The included title bar is invalidated too, or it would keep stale values after a full
        // refresh.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids come from BR; a type other than the expected one throws ClassCastException
        // here.
        if (BR.lastId == variableId) {
            setViewModel((ToolAboutUsViewModel) variable);
        }
        else if (BR.clickId == variableId) {
            setProxyClick((ToolAboutUsFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolAboutUsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 3 is part of masks 0x2a and 0x2c, so a new view model refreshes both texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lastId);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable ToolAboutUsFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Flag 4 feeds no mask in executeBindings; clicks read the field at click time, so no
            // rebind of listeners is needed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar needs its own owner so its LiveData bindings observe the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((TitleBarTransparentBlackBinding) object, fieldId);
            case 1 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Only whole-object changes count; a specific property id is ignored and reports no
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so changes arriving during the pass schedule
        // a new one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelVersionText = null;
        String viewModelCompanyTextGetValue = null;
        MutableLiveData<String> viewModelCompanyText = null;
        String viewModelVersionTextGetValue = null;
        ToolAboutUsViewModel viewModel = this.viewModel;

        // 0x2e combines flags 1, 2, 3 and 5, the only ones that affect the two texts.
        if ((dirtyFlags & 0x2eL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionText
                        viewModelVersionText = viewModel.getVersionText();
                    }
                    // Registration runs even with a null LiveData, so an observer left from an
                    // earlier view model is dropped.
                    updateLiveDataRegistration(1, viewModelVersionText);


                    if (viewModelVersionText != null) {
                        // read viewModel.versionText.getValue()
                        viewModelVersionTextGetValue = viewModelVersionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyText
                        viewModelCompanyText = viewModel.getCompanyText();
                    }
                    updateLiveDataRegistration(2, viewModelCompanyText);


                    if (viewModelCompanyText != null) {
                        // read viewModel.companyText.getValue()
                        viewModelCompanyTextGetValue = viewModelCompanyText.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidate, which the constructor always triggers
        // once.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstRow.setOnClickListener(firstRowClickListener);
            this.secondRow.setOnClickListener(secondRowClickListener);
            this.thirdRow.setOnClickListener(thirdRowClickListener);
            this.fourthRow.setOnClickListener(fourthRowClickListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // A null company value or null view model sets null text on the subtitle.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCompanyTextGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelVersionTextGetValue);
        }
        // Runs the included binding last so its own pending changes flush in the same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // A null proxyClick makes every click a no-op rather than a crash.
        switch(sourceId) {
            case 2: {
                boolean proxyClickJavaLangObjectNull = false;
                ToolAboutUsFragment.ProxyClick proxyClick = this.proxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.openPermissionPage();
                }
                break;
            }
            case 3: {
                boolean proxyClickJavaLangObjectNull = false;
                ToolAboutUsFragment.ProxyClick proxyClick = this.proxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.showUserAgreementDialog();
                }
                break;
            }
            case 1: {
                boolean proxyClickJavaLangObjectNull = false;
                ToolAboutUsFragment.ProxyClick proxyClick = this.proxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                boolean proxyClickJavaLangObjectNull = false;
                ToolAboutUsFragment.ProxyClick proxyClick = this.proxyClick;

                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.openLogOutPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.versionText
        flag 2 (0x4L): viewModel.companyText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): proxyClick
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
