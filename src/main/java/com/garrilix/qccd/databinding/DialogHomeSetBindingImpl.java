/*
 * Concrete binding for dialog_home_set: the constructor maps the layout into a fourteen-slot
 * array, passes the slots to the parent in its parameter order and schedules one rebind. It has no
 * variables or observed fields, so the single dirty bit is set only by invalidateAll, and
 * executeBindings then applies fixed margins to the two buttons.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Space;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qccd.R;

import unnamed.BindingAdapters;

public class DialogHomeSetBindingImpl extends DialogHomeSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array; slot 0 is the root, and slots 1 and 2, not
        // listed by id here, are the two buttons, whose tags are cleared after mapping.
        sViewsWithIds.put(R.id.shape_bg, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.voice_iv, 5);
        sViewsWithIds.put(R.id.content_edt, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.bottom_bg, 8);
        sViewsWithIds.put(R.id.bottom_text, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
        sViewsWithIds.put(R.id.progress_number_tv, 11);
        sViewsWithIds.put(R.id.progress_group, 12);
        sViewsWithIds.put(R.id.center, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogHomeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogHomeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the parent's parameter order: slot 1 becomes btnConfirm, slot 2
        // btnCancel and slot 5 btnSkip.
        super(bindingComponent, root, 0
            , (ShapeView) bindings[8]
            , (TextView) bindings[9]
            , (ShapeTextView) bindings[1]
            , (Space) bindings[13]
            , (ShapeEditText) bindings[6]
            , (TextView) bindings[7]
            , (ShapeTextView) bindings[2]
            , (Group) bindings[12]
            , (TextView) bindings[11]
            , (SeekBar) bindings[10]
            , (ShapeConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            );
        this.btnConfirm.setTag(null);
        this.btnCancel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the margins are applied on the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidateAll arriving during
        // execution sets the bit again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both buttons get margin values 110, 42, 0, 0 through BindingAdapters.setMargin; this
            // runs again only after another invalidateAll.
            BindingAdapters.setMargin(this.btnConfirm, 110, 42, 0, 0);
            BindingAdapters.setMargin(this.btnCancel, 110, 42, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
