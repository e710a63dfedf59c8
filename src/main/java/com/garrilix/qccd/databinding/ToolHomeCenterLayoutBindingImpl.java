/*
 * Concrete binding for the status panel. The constructor maps the root and three texts into slots,
 * clears the root tag and schedules one pass. With no variables and no observed fields,
 * setVariable and onFieldChange always refuse, and executeBindings only resets the dirty flag, so
 * the texts change only when other code writes them.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;

public class ToolHomeCenterLayoutBindingImpl extends ToolHomeCenterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chargeText, 1);
        sViewsWithIds.put(R.id.temperatureText, 2);
        sViewsWithIds.put(R.id.voltageText, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolHomeCenterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root, and slots 1 to 3 are the three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolHomeCenterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag has done its work once this binding was chosen, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit used here; it stays set until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // nothing in the layout is bound to a variable
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
