/*
 * Wraps an inflated video list layout, holding its refresh layout, pager and two text views, plus
 * a view model and a click handler set through setVm, setClick or setVariable. The constructor
 * maps the view tree into slots, routes the back and filter taps to whatever click handler is
 * current, and marks the binding dirty. Each setter sets bit 0x1 of the dirty flags and requests a
 * rebind, and executeBindings only clears the flags, because no view takes a value from the
 * variables.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_video_list: its views by id; no expressions. */
public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings: slot 0 is the root, and these ids fill
        // slots 1 to 4 in the order the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.filterView, 4);
    }

    /**
     * Starts with every bit set, so the binding reports pending work before the first
     * executeBindings; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.ivBack.setOnClickListener(v -> {
            // The handler is read at tap time, not at construction, so a later setClick takes
            // effect without re-registering; a tap before any handler is set, or after it is set
            // to null, does nothing.
            com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.onBackClick();
            }
        });
        this.filterView.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.onFilterToggle();
            }
        });
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than vm and click leave state unchanged and return false.
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoListFragment.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, and it makes hasPendingBindings false
            // until the next setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
