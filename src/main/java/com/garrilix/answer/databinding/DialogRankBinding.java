/*
 * Declares the typed handle for the rank dialog layout, with the same inflate and bind factories
 * as other bindings. The concrete subclass passes twenty views to the protected constructor, which
 * keeps fifteen as public fields and drops five: the head container, the best-people layout, the
 * background, the parent view and the user-name text. Each of the six variables has an abstract
 * setter implemented by the subclass and a getter that returns the stored field, which is null
 * until set.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView;
import com.garrilix.answer.mvvm.ui.dialog.RankDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for the dialog_rank layout. It exposes the three podium views, the refreshable list, the
 * user summary texts and six bindable variables.
 */
public abstract class DialogRankBinding extends ViewDataBinding {

  @NonNull
  public final FirstThreeView rankFirst;

  @NonNull
  public final FirstThreeView rankSecond;

  @NonNull
  public final FirstThreeView rankThird;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references at
   * once.
   */
  @NonNull
  public final Group gpRank;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @Bindable
  protected RetryCallback mRetryCallback;

  @Bindable
  protected RankDialog.RankButtonHandler mClickHandler;

  /**
   * Declared with the raw Resource type, so a resource with any payload type can be bound here.
   */
  @Bindable
  protected Resource mResource;

  @Bindable
  protected RankBean.Result.RankItemBean mUserRank;

  /**
   * Boxed, so null is a possible value that is distinct from every numeric type.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected AnswerHomeViewModel mVm;

  /**
   * Assignment is by position and parameter names differ from field names: bestPeopleView,
   * bestPeopleView1 and bestPeopleView2 fill rankFirst, rankSecond and rankThird, groupSecond
   * fills gpRank, tvTotalSub fills tvNoData, and tvUserLevelSub fills rankText. The five views
   * that are not stored can be reached through the root view hierarchy, not through fields.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout answerHeadContainer, ConstraintLayout bestPeopleLayout,
      FirstThreeView bestPeopleView, FirstThreeView bestPeopleView1,
      FirstThreeView bestPeopleView2, Group groupSecond, AppCompatImageView ivAvatarFrame,
      ShapeableImageView ivAvatarIcon, AppCompatImageView ivBg, LinearLayoutCompat parentView,
      LinearLayoutCompat rankContainer, PullRefreshLayout rankView, RecyclerView secondaryView,
      AppCompatTextView tvTotalSub, AppCompatTextView tvTotalThird, AppCompatTextView tvUserCorrectRateWeekSub,
      AppCompatTextView tvUserLevelSub, AppCompatTextView tvUserScoreWeekSub, AppCompatTextView tvUserTypeNameSub,
      AppCompatTextView tvUserNameSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankFirst = bestPeopleView;
    this.rankSecond = bestPeopleView1;
    this.rankThird = bestPeopleView2;
    this.gpRank = groupSecond;
    this.avatarImage = ivAvatarFrame;
    this.avatar = ivAvatarIcon;
    this.container = rankContainer;
    this.refreshLayout = rankView;
    this.recyclerView = secondaryView;
    this.tvNoData = tvTotalSub;
    this.textView2 = tvTotalThird;
    this.textView3 = tvUserCorrectRateWeekSub;
    this.rankText = tvUserLevelSub;
    this.textView5 = tvUserScoreWeekSub;
    this.textView6 = tvUserTypeNameSub;
  }

  /**
   * Implemented by the concrete binding, which stores the value that getVm returns; the other five
   * setters follow the same pattern.
   */
  public abstract void setVm(@Nullable AnswerHomeViewModel vm);

  @Nullable
  public AnswerHomeViewModel getVm() {
    return mVm;
  }

  public abstract void setRetryCallback(@Nullable RetryCallback retryCallback);

  @Nullable
  public RetryCallback getRetryCallback() {
    return mRetryCallback;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setClickHandler(@Nullable RankDialog.RankButtonHandler clickHandler);

  @Nullable
  public RankDialog.RankButtonHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  public abstract void setUserRank(@Nullable RankBean.Result.RankItemBean userRank);

  @Nullable
  public RankBean.Result.RankItemBean getUserRank() {
    return mUserRank;
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the dialog_rank layout id.
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, so the caller must add getRoot() to the dialog itself.
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, null, false, component);
  }

  public static DialogRankBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_rank, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from dialog_rank.
    return (DialogRankBinding)bind(component, view, R.layout.dialog_rank);
  }
}
