package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BrIds;
import com.garrilix.qccd.R;

/**
 * Binds a ToolUserViewModel's title and subtitle LiveData into tvNickname and tvFollow. The dirty
 * bits are listed in the flag mapping at the end of the class.
 */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression get fixed slots 3 to 6, after the tagged views in slots
        // 0 to 2, so the bindings array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.rvUser, 6);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;

    public ToolFragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields. Local field 0 is title and 1 is
        // subtitle, the same indices used for registration in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.tvNickname.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvFollow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 alone is in every mask in
                // executeBindings, so it forces a full rebind.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrIds.lastId == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolUserViewModel) variable);
        }
        else if (BrIds.clickId == variableId) {
            setLogOutAction((com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolUserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x15 and 0x16, so a new view model re-reads both title and subtitle,
            // e.g. 0x4 & 0x15 = 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.lastId);
        super.requestRebind();
    }
    @Override
    public void setLogOutAction(@Nullable com.garrilix.qccd.ui.fragment.ToolUserFragment.LogOutAction ClickProxy) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // Only a change reported as BrIds.all marks the field dirty. Any other field id returns
        // false and leaves the text unchanged.
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        java.lang.String modelTitleGet = null;
        com.garrilix.qccd.viewmodel.ToolUserViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSubtitle = null;
        java.lang.String modelSubtitleGet = null;

        // 0x17 joins the title, subtitle, viewModel and invalidate-all bits, so a bare 0x10 still
        // passes, e.g. 0x10 & 0x17 = 0x10.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        modelTitle = viewModel.getTitle();
                    }
                    // This runs even when the view model is null, so a null LiveData drops the old
                    // observer and the text becomes null.
                    updateLiveDataRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read viewModel.title.getValue()
                        modelTitleGet = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        modelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(1, modelSubtitle);


                    if (modelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        modelSubtitleGet = modelSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, modelTitleGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, modelSubtitleGet);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
