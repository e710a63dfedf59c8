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
import com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment;
import com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel;

/**
 * This class holds all View Bindings for layout: tool_fragment_local_video_select.xml
 */
abstract public class ToolFragmentLocalVideoSelectBinding extends ViewDataBinding {

    // bind to xml variables name
    @Bindable
    protected com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel viewModel;
    /**
     * Handler for the confirm action, read when the action text is clicked.
     */
    @Bindable
    protected com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler presenter;

    // bind widget variables
    @NonNull
    public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;
    @NonNull
    public final android.widget.LinearLayout listContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView videosRecycler;

    /**
     * The subclass passes 2 observable slots: the title bar binding and the selected index
     * LiveData.
     */
    protected ToolFragmentLocalVideoSelectBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout listContainer
        , com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar
        , androidx.recyclerview.widget.RecyclerView videosRecycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.titleBar = titleBar;
        // The container and the recycler have no expressions and are exposed only as these fields.
        this.videosRecycler = videosRecycler;
    }

    public abstract void setViewModel(@Nullable LocalVideoSelectVideModel aViewModel);

    public abstract void setPresenter(@Nullable LocalVideoSelectFragment.SelectClickHandler aPresenter);

    /**
     * The view must be the root of an inflated tool_fragment_local_video_select layout.
     */
    public static ToolFragmentLocalVideoSelectBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params, and the caller adds the
        // view.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout params are not resolved against a parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable java.lang.Object component) {
        // The cast holds because the layout id decides which binding class is created.
        return (ToolFragmentLocalVideoSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_local_video_select, null, false, component);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ToolFragmentLocalVideoSelectBinding bindWithComponent(@NonNull View view,
        @Nullable java.lang.Object component) {
        // Same as bind, but with an explicit component typed as Object.
        return (ToolFragmentLocalVideoSelectBinding)bind(component, view, R.layout.tool_fragment_local_video_select);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (ToolFragmentLocalVideoSelectBinding)ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, root, attachToRoot, component);
    }

}
