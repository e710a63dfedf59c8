package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolMainVideoFragment;
import com.garrilix.qccd.viewmodel.ToolMainVideoViewModel;

/**
 * Abstract binding for tool_framgent_main_video. The constructor receives every id'd view, but
 * only the seven fields below are exposed to callers.
 */
public abstract class ToolFramgentMainVideoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat leftContainer;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rightContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topRecyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView middleRecyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bottomRecyclerView;

    /**
     * These are marked bindable so the setters can report changes under their own property ids.
     */
    @Bindable
    protected ToolMainVideoFragment.VideoPageClicks mListener;
    @Bindable
    protected ToolMainVideoViewModel mViewModel;

    protected ToolFramgentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , androidx.appcompat.widget.LinearLayoutCompat linearLayout
        , androidx.appcompat.widget.LinearLayoutCompat leftContainer
        , androidx.appcompat.widget.LinearLayoutCompat rightContainer
        , androidx.recyclerview.widget.RecyclerView topRecyclerView
        , androidx.recyclerview.widget.RecyclerView middleRecyclerView
        , androidx.recyclerview.widget.RecyclerView bottomRecyclerView
        , com.hjq.shape.view.ShapeView svUp
        , com.hjq.shape.view.ShapeView svCenter
        , com.hjq.shape.view.ShapeView svDown
        , com.hjq.shape.view.ShapeView sector1
        , android.widget.TextView textView
        , android.widget.TextView tvCenterTitle
        , android.widget.TextView tvUpTitle
        , android.widget.TextView tvDownTitle
        , android.widget.TextView sectorTitle
    ) {
        // _localFieldCount tells the base class how many observable slots to allocate.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.ivBack = ivBack;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.topRecyclerView = topRecyclerView;
        this.middleRecyclerView = middleRecyclerView;
        this.bottomRecyclerView = bottomRecyclerView;
    }

    /**
     * Accepts null. The concrete subclass decides how a null view model affects the bound views.
     */
    public abstract void setViewModel(@Nullable ToolMainVideoViewModel viewModel);

    /**
     * Accepts null, like setViewModel.
     */
    public abstract void setListener(@Nullable ToolMainVideoFragment.VideoPageClicks listener);

    @NonNull
    public static ToolFramgentMainVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. The deprecated overloads let a caller pass a
        // specific one.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_framgent_main_video, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ToolFramgentMainVideoBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout id resolves to a different binding
        // class.
        return (ToolFramgentMainVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_framgent_main_video, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFramgentMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_framgent_main_video, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ToolFramgentMainVideoBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated with no parent and not attached, so the caller adds it to a
        // container.
        return (ToolFramgentMainVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_framgent_main_video, null, false, component);
    }

    public static ToolFramgentMainVideoBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ToolFramgentMainVideoBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Requires a view inflated from tool_framgent_main_video. Any other layout makes the cast
        // fail.
        return (ToolFramgentMainVideoBinding)bind(component, view, com.garrilix.qccd.R.layout.tool_framgent_main_video);
    }
}
