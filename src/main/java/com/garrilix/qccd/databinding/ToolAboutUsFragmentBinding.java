package com.garrilix.qccd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.qccd.R;
import com.garrilix.qccd.ui.fragment.ToolAboutUsFragment;
import com.garrilix.qccd.viewmodel.ToolAboutUsViewModel;

/**
 * Binding base for the about-us layout; concrete behaviour lives in the generated Impl subclass,
 * which fills these fields from the inflated view tree.
 */
public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
    
  @Bindable
  protected ToolAboutUsViewModel viewModel;

  @Bindable
  protected ToolAboutUsFragment.ProxyClick proxyClick;

  @NonNull
  public final FrameLayout translucentLayout;
    @NonNull
    public final TitleBarTransparentBlackBinding titleBar;
    @NonNull
    public final LinearLayoutCompat firstRow;
    @NonNull
    public final LinearLayoutCompat secondRow;
    @NonNull
    public final LinearLayoutCompat thirdRow;
    @NonNull
    public final LinearLayoutCompat fourthRow;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The image view and shape layout are accepted but not stored, so they have no public field
     * here; only the listed views are reachable from callers.
     */
    protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView appCompatImageView, FrameLayout translucentLayout,
        TitleBarTransparentBlackBinding titleBar, LinearLayoutCompat firstRow,
        LinearLayoutCompat secondRow, LinearLayoutCompat thirdRow, LinearLayoutCompat fourthRow,
        ShapeLinearLayout shapeLinearLayout, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.translucentLayout = translucentLayout;
        this.titleBar = titleBar;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

  /**
   * Implementations mark the view model dirty and schedule a rebind; null is allowed and clears
   * the bound texts on the next pass.
   */
  public abstract void setViewModel(@Nullable ToolAboutUsViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolAboutUsFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so custom binding adapters must be
    // registered there to apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so layout params from a container are not
    // applied.
    return (ToolAboutUsFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_about_us_fragment, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ToolAboutUsFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_about_us_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of tool_about_us_fragment; binding any other layout's root fails the
   * cast or lookup.
   */
  public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolAboutUsFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ToolAboutUsFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.tool_about_us_fragment);
  }
}
