/*
 * Builds the dashboard binding around two included layouts and keeps them in step with the parent.
 * The included bindings are observed as local fields, and a full change in either one sets its own
 * dirty bit. invalidateAll sets a third bit and also invalidates both children. Lifecycle owners
 * and pending-binding checks are forwarded to the children, and executeBindings only runs the
 * children's bindings, since the parent binds no expressions itself.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;
import com.garrilix.qccd.widget.BatteryProgressView;

public class FragmentToolMainBindingImpl extends FragmentToolMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the two includes at 1 and 2, and the three views with ids at 3
        // to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit in the root (index 0); their bindings fill slots 1 and 2.
        sIncludes.setIncludes(0,
            new String[] {"tool_home_center_layout", "tool_home_bottom_layout"},
            new int[] {1, 2},
            new int[] {R.layout.tool_home_center_layout, R.layout.tool_home_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.batteryLevelText, 4);
        sViewsWithIds.put(R.id.batteryProgress, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentToolMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentToolMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two included bindings are observed as local fields 0 and 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (BatteryProgressView) bindings[5]
            , (FrameLayout) bindings[3]
            , (ToolHomeCenterLayoutBinding) bindings[1]
            , (ToolHomeBottomLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the parent own each child, so the children's rebind requests are routed through
        // it.
        setContainedBinding(this.statusPanel);
        setContainedBinding(this.switchPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for the whole layout; bits 0x1 and 0x2 are left for the two
                // includes.
                mDirtyFlags = 0x4L;
        }
        statusPanel.invalidateAll();
        switchPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so a caller waiting on this binding also waits for
        // the panels.
        if (statusPanel.hasPendingBindings()) {
            return true;
        }
        if (switchPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusPanel.setLifecycleOwner(lifecycleOwner);
        switchPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Example: a full change in statusPanel (local field 0) sets 0x1, and one in
                // switchPanel (field 1) sets 0x2.
                return onIncludeChange(0x1L, fieldId);
            case 1 :
                return onIncludeChange(0x2L, fieldId);
        }
        return false;
    }
    private boolean onIncludeChange(long flag, int fieldId) {
        // Only a change of all properties marks this binding dirty; a single-property change in a
        // child is left to the child, and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings after the flags are cleared; the parent itself has
        // nothing to bind.
        executeBindingsOn(statusPanel);
        executeBindingsOn(switchPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
