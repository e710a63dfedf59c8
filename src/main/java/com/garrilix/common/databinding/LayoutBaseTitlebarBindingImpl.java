/*
 * Implements the title bar binding with no variables. Its only dirty bit, 0x1, comes from
 * invalidateAll, and executeBindings just clears it without touching any view. The toolbar root
 * fills slot 0 of the bindings array, and the title is looked up by id into slot 1.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.garrilix.common.R;

public class LayoutBaseTitlebarBindingImpl extends LayoutBaseTitlebarBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title is found by its id rather than a tag, so only the toolbar's tag needs clearing
        // in the constructor.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBaseTitlebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutBaseTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[0], (TextView) bindings[1]);
        this.tbTitleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no views to update, so clearing the flags is all this pass does; afterwards
     * hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
