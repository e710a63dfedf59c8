package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;

/**
 * Abstract binding for tool_fragment_video_type_list. It exposes the included title bar binding,
 * the refresh layout and the list.
 */
public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {

    @NonNull
    public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // _localFieldCount sets how many observable slots the base class tracks for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolVideoTypeListViewModel viewModel);

    public abstract void setClickHandler(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoTypeListFragment.ClickHandler clickHandler);

    @NonNull
    public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ToolFragmentVideoTypeListBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout resolves to another binding class.
        return (ToolFragmentVideoTypeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_fragment_video_type_list, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ToolFragmentVideoTypeListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and not attached, so the caller must add
        // binding.getRoot() itself.
        return (ToolFragmentVideoTypeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_type_list, null, false, component);
    }

    /**
     * Expects a view already inflated from this layout. The cast fails for a view from any other
     * layout.
     */
    public static ToolFragmentVideoTypeListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ToolFragmentVideoTypeListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (ToolFragmentVideoTypeListBinding)bind(component, view, com.garrilix.qccd.R.layout.tool_fragment_video_type_list);
    }
}
