/*
 * Shows the user's followed authors in a paged RecyclerView and keeps that list in step with
 * follow, unfollow and block events. initViews builds the list, the adapter, scroll-driven paging
 * and a tappable network error hint. initData then observes the view model's favoriteData,
 * requests the first page and sizes the root view. The listener registered in onViewCreated and
 * unregistered in onDestroyView edits the adapter in place when a FollowEvent or AuthorChangeEvent
 * arrives. hasMore, set from each result's extra, is read both by the scroll listener, to decide
 * on loading another page, and by the footer binding, to pick its hint.
 */
package com.bytedance.sdk.dp.proguard.follow;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.event.ActionTracker;
import com.bytedance.sdk.dp.proguard.event.AuthorChangeEvent;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.userprofile.AdapterHolder;
import com.bytedance.sdk.dp.proguard.userprofile.UserFocusAdapter;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdData;
import unnamed.AdPolicyUtils;
import unnamed.EventBase;
import unnamed.EventListener2;
import unnamed.FollowManager;
import unnamed.NetworkListenerHub;
import unnamed.PlayControl;

public class FavoriteFragment extends BaseFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {
    private RecyclerView recyclerView;
    /**
     * Stays false until a result carries a Boolean extra, so no further page is requested before
     * that.
     */
    private boolean hasMore;
    private UserFocusAdapter adapter;
    private DPDmtLoadingLayout loadingLayout;
    private FrameLayout networkErrorHint;
    /**
     * Set only through the two-argument constructor; it turns on the adapter's draw mode, allows
     * the clickable no-more footer and skips the size override in updateLayoutSize.
     */
    private boolean drawMode = false;
    /**
     * Compared against "fromDrawFragment" to choose header tip visibility, where item and footer
     * clicks go, and the isLive flag passed to tracking.
     */
    private String fromPage = null;
    /**
     * Once markReported has set this, onViewCreated skips the page tracking call.
     */
    private boolean reported = false;

    FavoriteFragment(boolean drawMode, String fromPage) {
        this.drawMode = drawMode;
        this.fromPage = fromPage;
    }

    public FavoriteFragment() {
    }

    /**
     * Receives events from NetworkListenerHub between onViewCreated and onDestroyView.
     */
    private final EventListener2 followListener = new EventListener2() {
        @Override
        public void onEvent(EventBase event) {
            if (event instanceof FollowEvent) {
                FollowEvent pe = (FollowEvent) event;
                AdData newData = pe.getAuthor();
                String authorId = pe.getUserId();
                boolean requestFollow = !pe.isUnfollow();
                if (adapter != null) {
                    List<AdData> data = adapter.getData();
                    int sz = data.size();
                    int idx = -1;
                    // Matches the event's user id against each item's getIcon() and stops at the
                    // first hit, so idx stays -1 when the author is not listed.
                    for (int i = 0; i < sz; ++i) {
                        AdData cur = data.get(i);
                        if (TextUtils.equals(authorId, cur.getIcon())) {
                            idx = i;
                            break;
                        }
                    }
                    // not in the list, add it
                    if (idx == -1 && requestFollow) {
                        if (newData == null) {
                            // An event without author data falls back to FollowManager's cached
                            // user info for that id.
                            newData = FollowManager.getInstance().getCachedUserInfo(authorId);
                        }
                        adapter.addItem(newData);
                        recyclerView.smoothScrollToPosition(0);
                        ActionTracker at = ActionTracker.obtain();
                        at.setAction(ActionTracker.Action.FOLLOW);
                        at.report();
                        return;
                    }
                    // in the list, un-follow or follow, update them
                    if (idx != -1) {
                        // The item takes the event's result and its row is rebound first; on
                        // unfollow the same index is then removed, so nothing later in this branch
                        // uses idx.
                        AdData oldData = data.get(idx);
                        AdPolicyUtils.applyRequestResult(oldData, pe);
                        adapter.update(idx);
                        if (requestFollow) {
                            ActionTracker at = ActionTracker.obtain();
                            at.setAction(ActionTracker.Action.FOLLOW);
                            at.report();
                        } else {
                            ActionTracker at = ActionTracker.obtain();
                            at.setAction(ActionTracker.Action.UN_FOLLOW);
                            at.report();
                            adapter.removeItem(idx);
                        }
                    }
                }
            } else if (event instanceof AuthorChangeEvent) {
                AuthorChangeEvent pe = (AuthorChangeEvent) event;
                // Only a block with a non-empty author id matters; an unblock or a missing id
                // leaves the list untouched.
                if (!pe.blocked || TextUtils.isEmpty(pe.authorId)) {
                    return;
                }
                List<AdData> data = adapter.getData();
                if (data.isEmpty()) {
                    return;
                }
                int sz = data.size();
                // Every matching index is collected, not just the first, so duplicate entries for
                // the author all go.
                ArrayList<Integer> matches = new ArrayList<>();
                for (int i = 0; i < sz; ++i) {
                    AdData cur = data.get(i);
                    if (TextUtils.equals(cur.getIcon(), pe.authorId)) {
                        matches.add(i);
                    }
                }
                // Positions are removed from the last to the first, so each removal leaves the
                // earlier matches where they were.
                for (int i = matches.size() - 1; i >= 0; i--) {
                    adapter.removeItem(matches.get(i));
                }
            }
        }
    };

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the loading layout's space in the layout, unlike GONE.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViews(View root) {
        recyclerView = (RecyclerView) findView(R.id.ttdp_favorite_video_recycler_view);
        loadingLayout = (DPDmtLoadingLayout) findView(R.id.ttdp_loading_layout);
        networkErrorHint = (FrameLayout) findView(R.id.ttdp_network_error_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Turning off change animations lets adapter.update(idx) rebind a row in place with no
        // change animation.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // On idle, playback resumes and the next page is loaded with loadData(false) when
                // the last visible position is the final adapter position and hasMore is true;
                // with 20 items that means position 19. Any other scroll state pauses playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PlayControl.resume(activity);
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) FavoriteFragment.this.recyclerView.getLayoutManager();
                    if (layoutManager != null
                            && layoutManager.findLastVisibleItemPosition() == FavoriteFragment.this.adapter.getItemCount() - 1
                            && hasMore) {
                        viewModel.loadData(false);
                    }
                } else {
                    PlayControl.pause(activity);
                }
            }
        });
        // Subclassed so header and footer binding can read this fragment's fromPage, drawMode and
        // hasMore.
        adapter = new UserFocusAdapter(viewModel, widgetParam, pageParams) {
            @Override
            public void onBindHeader(AdapterHolder.HeaderHolder holder) {
                super.onBindHeader(holder);
                // True only when opened from the draw fragment, which is also the only case that
                // shows the header tip.
                boolean isLive = TextUtils.equals(fromPage, "fromDrawFragment");
                holder.tipView.setVisibility(isLive ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onBindFooter(AdapterHolder.FooterHolder holder) {
                // The footer container is visible only when there is no more data in draw mode
                // from the draw fragment; in the other two cases its text is set but the container
                // is hidden.
                if (!hasMore) {
                    if (drawMode
                            && TextUtils.equals(fromPage, "fromDrawFragment")) {
                        setNoMoreFollowHint(holder.hintView);
                        holder.container.setVisibility(View.VISIBLE);
                    } else {
                        holder.hintView.setText(R.string.ttdp_no_more_video_hint1);
                        holder.container.setVisibility(View.GONE);
                    }
                } else {
                    holder.hintView.setText(R.string.ttdp_author_loadmore_yes);
                    holder.container.setVisibility(View.GONE);
                }

            }
        };
        // Item clicks either go back to the draw page or launch a new draw activity built from
        // widgetParam's scene, listener and luck-view flag.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(fromPage, "fromDrawFragment")) {
                    returnToDrawPage();
                } else {
                    DPDrawPlayActivity.launch(null, null,
                            null, widgetParam.mScene, widgetParam.mIDPDrawListener,
                            null, widgetParam.mDisableLuckView);
                }
            }
        });
        if (drawMode) {
            adapter.setDrawModeEnabled();
        }
        recyclerView.setAdapter(adapter);
        setNetworkErrorHint();
    }

    /**
     * Makes the no-more footer text clickable from character 7 to the end, leaving the first 7
     * characters plain; setSpan rejects a start past the end, so the string must be at least 7
     * characters long.
     */
    private void setNoMoreFollowHint(final TextView textView) {
        String refreshFollowHint = activity.getResources().getString(R.string.ttdp_no_more_follow_hint2);
        SpannableString spannableString = new SpannableString(refreshFollowHint);
        int hintLength = spannableString.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (TextUtils.equals(FavoriteFragment.this.fromPage, "fromDrawFragment")) {
                    returnToDrawPage();
                } else {
                    DPDrawPlayActivity.launch(null, null,
                            null, widgetParam.mScene, widgetParam.mIDPDrawListener,
                            null, widgetParam.mDisableLuckView);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the clickable part white with no underline instead of the default link
                // styling.
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.ttdp_white_color));
            }
        };
        spannableString.setSpan(clickableSpan,
                7,
                hintLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same span setup as the footer hint, but starting at character 5; tapping reloads the first
     * page with loadData(true). The error container's first child must be a TextView for the cast.
     */
    private void setNetworkErrorHint() {
        String errorHint = activity.getResources().getString(R.string.ttdp_network_error_hint);
        SpannableString spannableString = new SpannableString(errorHint);
        int hintLength = spannableString.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                viewModel.loadData(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.ttdp_white_color));
            }
        };
        spannableString.setSpan(clickableSpan,
                5,
                hintLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView errorHintTextView = (TextView) networkErrorHint.getChildAt(0);
        errorHintTextView.setText(spannableString);
        errorHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // Each emitted result either shows the error state or replaces the adapter's data; null
        // results are ignored.
        viewModel.favoriteData.observe(getLifecycleOwner(), new Observer<BaseViewModel.Result<List<AdData>>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.Result<List<AdData>> result) {
                if (result == null) {
                    return;
                }
                // The error hint is shown only when a failure finds the adapter empty; a failure
                // with items already listed falls through and sets the result's data like any
                // other result.
                if (result.getStatus() == BaseViewModel.Status.FAILED && adapter != null && adapter.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    networkErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (networkErrorHint.getVisibility() != View.GONE) {
                    networkErrorHint.setVisibility(View.GONE);
                }
                List<AdData> results = result.getData();
                Object extra = result.getExtra();
                if (extra instanceof Boolean) {
                    // A result without a Boolean extra leaves hasMore at its previous value.
                    hasMore = (boolean) extra;
                }
                adapter.setData(results);
            }
        });
        // The first page is requested only after the observer is attached.
        viewModel.loadData(true);
        updateLayoutSize();
    }

    /**
     * Applies widgetParam's width and height, given in dp, to the root view; e.g. a 300 by 500
     * size becomes DensityUtils.dp2px(300) by dp2px(500). Draw mode, or either value zero or
     * negative, leaves the layout unchanged.
     */
    private void updateLayoutSize() {
        int width = widgetParam.mWidth;
        int height = widgetParam.mHeight;
        if (drawMode) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // A root view without layout params gets new ones rather than being skipped.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    DensityUtils.dp2px(width), DensityUtils.dp2px(height));
        } else {
            lp.width = DensityUtils.dp2px(width);
            lp.height = DensityUtils.dp2px(height);
        }
        rootView.setLayoutParams(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register in onViewCreated, so events stop reaching views that no longer
        // exist.
        NetworkListenerHub.getInstance().unregister(followListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated, so the listener is in place before base-class
        // setup continues.
        NetworkListenerHub.getInstance().register(followListener);
        super.onViewCreated(view, savedInstanceState);
        if (!reported) {
            boolean isLive = TextUtils.equals(fromPage, "fromDrawFragment");
            // Reports a my_follow page view, flagged live when opened from the draw fragment.
            PageTracker.track(widgetParam, isLive, "my_follow", pageParams);
        }
    }

    /**
     * Only sets the flag; it affects later onViewCreated calls and not one already past its check.
     */
    void markReported() {
        this.reported = true;
    }
}
