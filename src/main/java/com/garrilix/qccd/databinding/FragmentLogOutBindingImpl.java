package com.garrilix.qccd.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.qccd.BrIds;
import com.garrilix.qccd.ui.fragment.LogOutFragment;
import com.garrilix.qccd.viewmodel.LogOutViewModel;

import unnamed.PositionClickListener;

/**
 * Dirty bits: 0x1 visibility LiveData, 0x2 title bar, 0x4 loading LiveData, 0x8 view model, 0x10
 * click proxy, 0x20 full invalidate. Bits from 0x40 up are only set during executeBindings.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots. The title_bar include under the root, index 0, fills
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {4},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The web view is found by id in slot 5. Slots 0 to 3 are tagged views and slot 4 is the
        // include.
        sViewsWithIds.put(com.garrilix.qccd.R.id.webview_id, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    // click listeners, dispatched to onItemClick by id
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 visibility, 1 title bar, 2 loading. These indexes must match
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (TitleBarBinding) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (JLWebView) bindings[5]
            );
        // Ties the included binding to this one, so rebind requests from the title bar are
        // scheduled through it.
        setContainedBinding(this.titleBar);
        this.logOutContainer.setTag(null);
        this.logOutText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The second argument picks the case in onItemClick: 1 is logOutText, 2 is mboundView3.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because both the 0x29 and 0x2c masks include it. A full
                // invalidate therefore recomputes everything and reattaches the listeners.
                mDirtyFlags = 0x20L;
        }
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
        if (BrIds.viewModel == variableId) {
            setViewModel((LogOutViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setProxyClick((LogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model needs both LiveData values read and registered again, so 0x8 is
            // part of both masks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable LogOutFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // 0x10 is in no mask: onItemClick reads mProxyClick at click time, so no view changes
            // with it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData observed inside the title bar follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on slot 0 and slot 2 having been registered with
                // Boolean LiveData.
                return onChangeViewModelVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(MutableLiveData<Boolean> ViewModelVisibility, int fieldId) {
        // LiveData notifies with _all; any other field id is ignored.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityViewGONEViewVISIBLE = 0;
        Drawable viewModelLoadingTitleTextAndroidDrawableDrawableViewModelLoadingTitleTextContextJavaLangObjectDrawableResourceIntGetJavaLangObjectJavaLangInt0VIEWJavaLangInt1VIEW = null;
        LogOutViewModel viewModel = mViewModel;
        Drawable viewModelLoadingLogOutTextAndroidDrawableDrawableViewModelLoadingLogOutTextContextJavaLangObjectDrawableResourceIntGetJavaLangObjectJavaLangInt0VIEWJavaLangInt1VIEW = null;
        MutableLiveData<Boolean> viewModelLoading = null;
        Boolean androidxLifecycleMutableLiveDataJavaLangBooleanViewModelLoadingGetValue = null;
        boolean viewModelLoading1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = false;
        MutableLiveData<Boolean> viewModelVisibility1 = null;
        Boolean androidxLifecycleMutableLiveDataJavaLangBooleanViewModelVisibilityGetValue = null;

        // 0x2d is the union 0x20 | 0x8 | 0x4 | 0x1 of the two masks below.
        if ((dirtyFlags & 0x2dL) != 0) {

            // 0x29 = 0x20 | 0x8 | 0x1: full invalidate, new view model, or visibility changed.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility1 = viewModel.getVisibility();
                }
                // Runs even when the LiveData is null, which drops any earlier observer held in
                // slot 0.
                updateLiveDataRegistration(0, viewModelVisibility1);

                androidxLifecycleMutableLiveDataJavaLangBooleanViewModelVisibilityGetValue = (viewModelVisibility1 != null) ? viewModelVisibility1.getValue() : null;
                // A null view model or value unboxes to false, so both views become GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = ViewDataBinding.safeUnbox(androidxLifecycleMutableLiveDataJavaLangBooleanViewModelVisibilityGetValue);
                if((dirtyFlags & 0x29L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue) {
                            // These branch bits are not read again in this method.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                viewModelVisibilityViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue ? View.VISIBLE : View.GONE;
            }
            // 0x2c = 0x20 | 0x8 | 0x4: full invalidate, new view model, or loading changed.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);

                androidxLifecycleMutableLiveDataJavaLangBooleanViewModelLoadingGetValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;
                // A null value counts as false: normal icon, e0e0e0 background and a disabled
                // logOutText.
                viewModelLoading1 = ViewDataBinding.safeUnbox(androidxLifecycleMutableLiveDataJavaLangBooleanViewModelLoadingGetValue);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelLoading1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                viewModelLoadingTitleTextAndroidDrawableDrawableViewModelLoadingTitleTextContextJavaLangObjectDrawableResourceIntGetJavaLangObjectJavaLangInt0VIEWJavaLangInt1VIEW = AppCompatResources.getDrawable(this.mboundView3.getContext(),
                        viewModelLoading1 ? com.garrilix.qccd.R.drawable.ic_log_out_select : com.garrilix.qccd.R.drawable.ic_log_out_normal);
                viewModelLoadingLogOutTextAndroidDrawableDrawableViewModelLoadingLogOutTextContextJavaLangObjectDrawableResourceIntGetJavaLangObjectJavaLangInt0VIEWJavaLangInt1VIEW = AppCompatResources.getDrawable(this.logOutText.getContext(),
                        viewModelLoading1 ? com.garrilix.qccd.R.drawable.shape_bg_btn_ff2222 : com.garrilix.qccd.R.drawable.shape_bg_btn_e0e0e0);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.logOutContainer.setVisibility(viewModelVisibilityViewGONEViewVISIBLE);
            this.logOutText.setVisibility(viewModelVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView3, viewModelLoadingTitleTextAndroidDrawableDrawableViewModelLoadingTitleTextContextJavaLangObjectDrawableResourceIntGetJavaLangObjectJavaLangInt0VIEWJavaLangInt1VIEW);
            ViewBindingAdapter.setBackground(this.logOutText, viewModelLoadingLogOutTextAndroidDrawableDrawableViewModelLoadingLogOutTextContextJavaLangObjectDrawableResourceIntGetJavaLangObjectJavaLangInt0VIEWJavaLangInt1VIEW);
            // logOutText is clickable only while loading holds true.
            this.logOutText.setEnabled(viewModelLoading1);
        }
        // Listeners are set only on a full invalidate. They never need replacing because they
        // dispatch through onItemClick.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback2);
            this.logOutText.setOnClickListener(mCallback1);
        }
        // The title bar binds in the same pass, after this layout's views.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void onItemClick(int type, View view1) {
        switch (type) {
            case 1: {
                   // localize variables for thread safety
                LogOutFragment.ProxyClick click = mProxyClick;
                boolean clickJavaLangObjectNull = false;

                // A null proxy makes the click a no-op.
                clickJavaLangObjectNull = (click != null);
                if (clickJavaLangObjectNull) {
                        click.showLogOutTips();
                }
                break;
            }
            case 2: {
                   // localize variables for thread safety
                LogOutFragment.ProxyClick click = mProxyClick;
                boolean clickJavaLangObjectNull = false;

                // A null proxy makes the click a no-op.
                clickJavaLangObjectNull = (click != null);
                if (clickJavaLangObjectNull) {
                        click.toggleAgree();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
