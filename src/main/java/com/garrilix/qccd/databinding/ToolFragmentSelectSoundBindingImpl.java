/*
 * Binds tool_fragment_select_sound, which contains an included title bar with its own binding. The
 * constructor maps the tree into five slots, passes the views and the title bar binding to the
 * base class, registers the title bar as contained and schedules the first pass. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each act on this binding and then on
 * layoutTitle. This layout binds no expressions, so its own dirty bit only records that a pass is
 * due.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_select_sound: its views by id, its included title bar; no expressions. */
public class ToolFragmentSelectSoundBindingImpl extends ToolFragmentSelectSoundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the three views with ids at 1 to 3, and the included
        // title_bar_transparent_black at 4, which mapBindings fills with that layout's binding
        // instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent_black"}, new int[] {4}, new int[] {R.layout.title_bar_transparent_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.vpNews, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentSelectSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolFragmentSelectSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Registering the title bar as contained routes its rebind requests through this binding,
        // so one scheduled pass covers both.
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the title bar too makes the next pass refresh it even when nothing in this
        // layout changed.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar update counts as pending here, so a caller that checks this binding
        // also sees the title bar's state.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolSelectSoundViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment.ClickProxy click) {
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
            mDirtyFlags = 0;
        }
        // Runs the title bar's pass after clearing this binding's flags, so its bindings are
        // evaluated in the same call.
        executeBindingsOn(layoutTitle);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets lifecycle-aware bindings in the title bar follow the same
        // owner as this layout.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }
}
