package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;
import com.garrilix.qccd.BrIds;

import unnamed.PositionClickListener;

/**
 * Binds the video list layout. Clicks on the back icon and the second image go through
 * onItemClick, and the second image shows only while the view model's favorite value is true.
 */
public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers index the array that mapBindings returns. Slots 3 and 4 become
        // refreshLayout and the pager that are passed to super.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.videoViewPager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: root (0), ivBack (1), mboundView2 (2), and the two id-mapped views
        // (3, 4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Only slot 0, viewModel.favorite, is registered
        // through updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Clears the binding tag the layout used to locate this view.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops 0x1, 0x2 and 0x4. Nothing is lost: 0x8 alone
                // passes both checks in executeBindings, and actions are read at click time.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewType, android.view.View callbackArg_0) {
        switch(viewType) {
            case 1: {
                // localize variables for thread safety
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ToolVideoListActions actions = mActions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.onFilterToggle();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ToolVideoListActions actions = mActions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.onBackClick();
                }
                break;
            }
        }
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A wrong value type fails on the cast. Any other id returns false and leaves state
        // untouched.
        if (BrIds.lastId == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BrIds.clickId == variableId) {
            setActions((com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ToolVideoListActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ToolVideoListActions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // executeBindings never tests 0x4. The bit only keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.clickId);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0xb mask, so a new view model re-reads favorite and re-registers
            // its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.lastId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlagFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlagFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlagFavorite, int fieldId) {
        // Only an allId change marks favorite dirty. Returning true asks the base class to rebind.
        if (fieldId == BrIds.allId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel viewModel = mViewModel;
        // viewModel.favorite
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFavorite = null;
        // viewModel.favorite.getValue()
        java.lang.Boolean viewModelFavoriteValue = null;
        // safeUnbox(viewModel.favorite.getValue())
        boolean viewModelFavoriteSafeUnbox = false;
        // viewModel.favorite ? View.VISIBLE : View.GONE
        int viewModelFavoriteViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.favorite
                    viewModelFavorite = viewModel.getFavorite();
                }
                // Runs even when viewModelFavorite is null. That drops the observer on a previous
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelFavorite);


            if (viewModelFavorite != null) {
                // read viewModel.favorite.getValue()
                viewModelFavoriteValue = viewModelFavorite.getValue();
            }

            // A null view model, LiveData or value unboxes to false, which hides the image.
            viewModelFavoriteSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFavoriteValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelFavoriteSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read android.databinding.ViewDataBinding.safeUnbox(viewModel.favorite.getValue()) ? View.VISIBLE : View.GONE
            viewModelFavoriteViewVISIBLEViewGONE = ((viewModelFavoriteSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full invalidation (0x8), which happens once at
            // construction.
            this.ivBack.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setVisibility(viewModelFavoriteViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.favorite
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): actions
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.favorite ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.favorite ? View.VISIBLE : View.GONE
    flag mapping end*/
}
