/*
 * Binds tool_fragment_video_detail to a ToolVideoDetailViewModel and a ProxyClick handler. The
 * constructor maps the layout's views into slots 1 to 10, wires click listeners on tvSet and
 * tvPlay, and schedules a first bind. The setters and changes in any of the seven LiveData slots
 * set one dirty bit and request a rebind. executeBindings clears the bit, then re-registers each
 * LiveData and pushes its value into a text view or into ivCover's visibility. Access to
 * mDirtyFlags is guarded by the instance lock.
 */
package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BR;
import com.garrilix.qccd.R;

/** Binding of tool_fragment_video_detail: its views by id; no expressions. */
public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the superclass constructor's parameter order. Slot 0 is the root,
        // so mapBindings receives a size of 11.
        sViewsWithIds.put(R.id.playerContainer, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tvWeek, 5);
        sViewsWithIds.put(R.id.tvBattery, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvCount, 8);
        sViewsWithIds.put(R.id.tvPlay, 9);
        sViewsWithIds.put(R.id.tvSet, 10);
    }

    /**
     * All bits start set, and invalidateAll then narrows this to 0x1. Any nonzero value reports
     * pending bindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolFragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable slots, covering the LiveData slots 0 to 6 in
        // executeBindings.
        super(bindingComponent, root, 7
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        // The handler is read when the click happens, so a later setClick takes effect without
        // rewiring. With no handler set, the click does nothing.
        this.tvSet.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick handler = mClick;
            if (handler != null) {
                handler.setChargeVideo();
            }
        });
        this.tvPlay.setOnClickListener(v -> {
            com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick handler = mClick;
            if (handler != null) {
                // The argument is true when there is no vm or when refreshing is not TRUE. For
                // example, a refreshing value of true passes false, while false or null passes
                // true.
                handler.setVideoCharge(mVm == null || !Boolean.TRUE.equals(mVm.getRefreshing().getValue()));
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
        // Unknown ids return false. A value of the wrong type for vm or click throws
        // ClassCastException on the cast.
        if (BR.vm == variableId) {
            setVm((com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel) variable);
            return true;
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            // Both setters share bit 0x1, so either change causes a full rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when any registered LiveData changes, regardless of which slot. Returning true asks
        // the base class to schedule a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before any values are read, so a change during the pass marks
            // the binding dirty again.
            mDirtyFlags = 0;
        }
        // Each pass registers the current vm's LiveData in a fixed slot. If the vm was swapped or
        // is null, the old LiveData in that slot stops being observed.
        androidx.lifecycle.LiveData<?> live0 = mVm != null ? mVm.getTitle() : null;
        updateLiveDataRegistration(0, live0);
        Object value0 = live0 != null ? live0.getValue() : null;
        // tvDate shows title, tvTime shows subtitle, tvWeek shows description, tvBattery shows
        // author, tvName shows keyword and tvCount shows searchText. A null value clears the text.
        this.tvDate.setText(value0 != null ? String.valueOf(value0) : null);
        androidx.lifecycle.LiveData<?> live1 = mVm != null ? mVm.getSubtitle() : null;
        updateLiveDataRegistration(1, live1);
        Object value1 = live1 != null ? live1.getValue() : null;
        this.tvTime.setText(value1 != null ? String.valueOf(value1) : null);
        androidx.lifecycle.LiveData<?> live2 = mVm != null ? mVm.getDescription() : null;
        updateLiveDataRegistration(2, live2);
        Object value2 = live2 != null ? live2.getValue() : null;
        this.tvWeek.setText(value2 != null ? String.valueOf(value2) : null);
        androidx.lifecycle.LiveData<?> live3 = mVm != null ? mVm.getAuthor() : null;
        updateLiveDataRegistration(3, live3);
        Object value3 = live3 != null ? live3.getValue() : null;
        this.tvBattery.setText(value3 != null ? String.valueOf(value3) : null);
        androidx.lifecycle.LiveData<?> live4 = mVm != null ? mVm.getKeyword() : null;
        updateLiveDataRegistration(4, live4);
        Object value4 = live4 != null ? live4.getValue() : null;
        this.tvName.setText(value4 != null ? String.valueOf(value4) : null);
        androidx.lifecycle.LiveData<?> live5 = mVm != null ? mVm.getSearchText() : null;
        updateLiveDataRegistration(5, live5);
        Object value5 = live5 != null ? live5.getValue() : null;
        this.tvCount.setText(value5 != null ? String.valueOf(value5) : null);
        androidx.lifecycle.LiveData<?> live6 = mVm != null ? mVm.getVisible() : null;
        updateLiveDataRegistration(6, live6);
        Object value6 = live6 != null ? live6.getValue() : null;
        // Only Boolean.TRUE shows the cover. False, null or a missing vm gives GONE, which also
        // removes ivCover from layout.
        this.ivCover.setVisibility(Boolean.TRUE.equals(value6) ? View.VISIBLE : View.GONE);
    }
}
