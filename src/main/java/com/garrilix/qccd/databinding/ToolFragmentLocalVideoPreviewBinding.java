package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment;
import com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel;

/**
 * This class holds all View Bindings for layout: tool_fragment_local_video_preview.xml
 */
abstract public class ToolFragmentLocalVideoPreviewBinding extends ViewDataBinding {

    // bind to xml variables name
    @Bindable
    protected LocalVideoPreviewViewModel viewModel;
    /**
     * Handler for the preview's replay and close actions, set through setPresenter and read when a
     * click arrives.
     */
    @Bindable
    protected LocalVideoPreviewFragment.PreviewActions presenter;

    // bind widget variables
    @NonNull
    public final SurfaceView videoSurface;

    /**
     * localFieldCount is the number of observable slots the subclass watches; the subclass passes
     * 1.
     */
    protected ToolFragmentLocalVideoPreviewBinding(Object bindingComponent, View root, int localFieldCount
        , SurfaceView videoSurface
    ) {
        super(bindingComponent, root, localFieldCount);
        // The surface view has no binding expression and is exposed only as this field.
        this.videoSurface = videoSurface;
    }

    public abstract void setViewModel(@Nullable LocalVideoPreviewViewModel aViewModel);

    public abstract void setPresenter(@Nullable LocalVideoPreviewFragment.PreviewActions aPresenter);

    /**
     * The view must be the root of an inflated tool_fragment_local_video_preview layout.
     */
    public static ToolFragmentLocalVideoPreviewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params, and the caller adds the
        // view itself.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout params from the XML are not resolved against a
        // parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable java.lang.Object component) {
        // The cast holds because the layout id decides which binding class is created.
        return (ToolFragmentLocalVideoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, null, false, component);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ToolFragmentLocalVideoPreviewBinding bindWithComponent(@NonNull View view,
        @Nullable java.lang.Object component) {
        // Same as bind, but with an explicit component typed as Object.
        return (ToolFragmentLocalVideoPreviewBinding)bind(component, view, R.layout.tool_fragment_local_video_preview);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (ToolFragmentLocalVideoPreviewBinding)ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, root, attachToRoot, component);
    }

}
