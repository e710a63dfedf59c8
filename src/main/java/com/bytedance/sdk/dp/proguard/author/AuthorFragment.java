/*
 * Runs an author profile page: a header with avatar, blurred cover, expandable description, counts
 * and follow button, a horizontal strip of mixes and a list of works, with follow, block and
 * unblock actions. The presenter from createPresenter loads data and returns it through
 * showVideos, showMixes, setHasMore and showTotal. setAuthorData and setRequestParams must run
 * before the views and presenter are built, since initViews, isFollowHidden and createPresenter
 * read what they store. The shared mIsBlock flag picks the works adapter and grid, and gates
 * scroll handling, the menu and following.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPAuthorErrorView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorTipView;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.proguard.adapter2.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.event.AuthorChangeEvent;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;
import com.bytedance.sdk.dp.proguard.share.ShareMoreDialog;
import com.bytedance.sdk.dp.utils.CountFormatter;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdData;
import unnamed.AdPolicyUtils;
import unnamed.AnalyticsEvent;
import unnamed.AuthorDataCache;
import unnamed.BlockResponse;
import unnamed.ContentItem;
import unnamed.EventBase;
import unnamed.EventListener2;
import unnamed.FeedApi;
import unnamed.FollowManager;
import unnamed.FollowStateStore;
import unnamed.ImpressionTracker;
import unnamed.MixItem;
import unnamed.NetworkListenerHub;
import unnamed.ResultCallback2;
import unnamed.ResultCallback5;
import unnamed.SceneTypeMapper;
import unnamed.ToastUtils;

/**
 * 作者页
 */
public class AuthorFragment extends BaseFragment implements AuthorView {

    private ImageView backButton;
    private ImageView moreButton;
    private DPAuthorHoverView hoverHeader;
    private ImageView backgroundImage;
    private RecyclerView contentList;
    private DPOverScrollLayout mixOverScroll;
    private RecyclerView mixList;
    private DPDmtLoadingLayout loadingView;
    private DPAuthorErrorView errorView;
    private LinearLayout authorInfoLayout;
    private ImageView authorAvatar;
    private TextView authorName;
    private TextView authorDescription;
    private TextView expandInfoButton;
    private TextView followAction;
    private TextView contentCountLabel;
    private DPAuthorTipView favoriteStats;
    private DPAuthorTipView fansStats;
    private DPAuthorTipView followStats;
    private DPScrollerLayout scrollerLayout;
    private View divider;
    private TextView bottomTip;

    private MultiItemAdapter mMixAdapter;
    /**
     * Adapter for the author's works; it turns ContentItem data into AuthorVideoHolder rows and is
     * swapped out for mBlockAdapter while the author is blocked.
     */
    private AuthorBasePresenter mListAdapter;

    /**
     * True when the author is treated as blocked; updateBlockedFlag recomputes it on each
     * non-empty page of works, and a successful block or unblock request overwrites it.
     */
    private boolean mIsBlock = false;
    /**
     * Separates the first showVideos call, where an empty result shows the error view, from later
     * pages, where an empty result is ignored; the error view's retry click sets it back to true.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Passed to AuthorLogHelper.sendEnterPage; setRequestParams replaces the default with
     * params.sourceType.
     */
    private int tabIndex = 1;
    private AdData author;

    private AuthorParamsBuilder mRequestParams;
    private String mAuthorId;
    private String mEventTag;
    private String enterFrom;

    /**
     * Y position of the cover image after its first layout, used as the base for the parallax
     * offset in the scroll listener.
     */
    private float mBgStartY;
    private Map<String, Object> mRawExtraParams;
    @Nullable
    private ContentItem mRawFeedItem;

    /**
     * Runs on every pause while set; it is assigned after a successful block and cleared after a
     * successful unblock, so a block is announced through an AuthorChangeEvent when the user
     * leaves the page.
     */
    private Runnable mRunnable = null;
    private final ImpressionTracker impressionTracker = new ImpressionTracker();
    private AuthorBlockAdapter mBlockAdapter;

    /**
     * Elapsed-realtime timestamp of the last resume, or -1 when no stay is being timed;
     * onFragmentPause reports a stay only when this is positive.
     */
    private long mResumeTime = -1;

    @Override
    protected BasePresenter providePresenter() {
        // Goes through createPresenter, so the presenter receives whatever author, ids and
        // parameters the setters stored before this call.
        return (BasePresenter) createPresenter();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_author2;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDetach, so follow events reach mEvent for as long
        // as the fragment is attached.
        NetworkListenerHub.getInstance().register(mEvent);
    }

    @Override
    protected void initViews(View rootView) {
        RelativeLayout titleLayout = findView(R.id.ttdp_author2_title_layout);
        backButton = findView(R.id.ttdp_author2_title_close);
        moreButton = findView(R.id.ttdp_author2_title_menu);
        hoverHeader = findView(R.id.ttdp_author2_title_hover);
        backgroundImage = findView(R.id.ttdp_author2_title_cover);
        contentList = findView(R.id.ttdp_author2_recycler);
        mixOverScroll = findView(R.id.ttpd_author2_draw_mix_layout);
        mixList = findView(R.id.ttdp_author2_recycler_mix);
        loadingView = findView(R.id.ttdp_author2_loading);
        errorView = findView(R.id.ttdp_author2_error);
        authorInfoLayout = findView(R.id.ttdp_author2_header_layout);
        authorAvatar = findView(R.id.ttdp_author2_header_avatar);
        authorName = findView(R.id.ttdp_author2_header_name);
        authorDescription = findView(R.id.ttdp_author2_header_desc);
        expandInfoButton = findView(R.id.ttdp_author2_header_desc_more);
        followAction = findView(R.id.ttdp_author2_header_btn_follow);
        contentCountLabel = findView(R.id.ttdp_author2_header_works);
        favoriteStats = findView(R.id.ttdp_author2_header_tip_like);
        fansStats = findView(R.id.ttdp_author2_header_tip_fans);
        followStats = findView(R.id.ttdp_author2_header_tip_follow);
        scrollerLayout = findView(R.id.ttdp_author2_scroller_layout);
        bottomTip = findView(R.id.ttdp_author2_footer_status);
        divider = findView(R.id.ttdp_divider);
        // Expanding raises the line limit to 100 and asks the scroller to relayout, because the
        // header grows taller.
        expandInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandInfoButton.setVisibility(View.GONE);
                authorDescription.setMaxLines(100);
                scrollerLayout.relayout();
            }
        });

        followAction.setOnClickListener(mFollowListener);
        bottomTip.setVisibility(View.GONE);
        hoverHeader.setTitleVisible(false);
        hoverHeader.setFollowVisible(false);
        // The hover header mirrors the title bar: back finishes the host activity, while follow
        // and menu reuse the same listeners as the header's own follow and more buttons.
        hoverHeader.setListener(new DPAuthorHoverView.HoverActionListener() {
            @Override
            public void onBack(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }

            @Override
            public void onFollow(View view) {
                mFollowListener.onClick(view);
            }

            @Override
            public void onMenu(View view) {
                mMoreListener.onClick(view);
            }
        });
        // Retry path: hides the error view and both lists, shows loading and sets mIsFirstLoad
        // again, so another empty answer brings the error view back.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                contentList.setVisibility(View.GONE);
                mixList.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                mIsFirstLoad = true;
                ((AuthorPresenter) presenter).loadVideos();

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
        moreButton.setOnClickListener(mMoreListener);
        // The avatar is decoded as RGB_565 at 45dp square and cropped to a circle; author must
        // already be set by setAuthorData or this dereference fails.
        ImageRequest avatarRequest = ImageLoader.with(getHostActivity()).load(author.getUrl());
        avatarRequest.config(Bitmap.Config.RGB_565);
        avatarRequest.resize(DensityUtils.dp2px(45), DensityUtils.dp2px(45));
        avatarRequest.placeholder(R.drawable.ttdp_head);
        avatarRequest.circle();
        avatarRequest.into(authorAvatar);

        loadingView.setVisibility(View.VISIBLE);

        // Scroll handling, the works list and the mix strip are wired before any data arrives; the
        // loading view stays visible until refreshContent or the empty first-load path hides it.
        setupScrollListener();
        initWorksList();
        setupMixRecycler();

        // The cover is decoded at half the screen width and half the cover height, a quarter of
        // the display pixel count, and then blurred.
        ImageRequest coverRequest = ImageLoader.with(getHostActivity()).load(author.getCoverUrl());
        coverRequest.config(Bitmap.Config.RGB_565);
        coverRequest.placeholder(R.drawable.ttdp_author_header_bg);
        coverRequest.resize(DensityUtils.getScreenWidth(getContext()) / 2, getResources()
                .getDimensionPixelSize(R.dimen.ttdp_author2_cover_height) / 2);
        coverRequest.blur();
        coverRequest.into(backgroundImage);
        // getY is only meaningful after layout, so the starting position is read in a posted
        // runnable; until it runs, mBgStartY stays 0.
        backgroundImage.post(new Runnable() {
            @Override
            public void run() {
                mBgStartY = backgroundImage.getY();
            }
        });
        authorName.setText(author.getTitle());
        authorDescription.setText(author.getDescription());

        // 判断简介文字是否显示展开按钮
        authorDescription.post(new Runnable() {
            @Override
            public void run() {
                // The layout exists only after the text is measured, and a null layout leaves the
                // button hidden. The button shows when the text needs more than four lines, or
                // exactly four with the last one cut by an ellipsis; for example lineCount 4 with
                // getEllipsisCount(3) returning 12 shows it, while lineCount 3 hides it.
                Layout layout = authorDescription.getLayout();
                boolean showMore = false;
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    if (lineCount > 4 || (lineCount == 4 && layout.getEllipsisCount(lineCount - 1) > 0)) {
                        showMore = true;
                    }
                }
                expandInfoButton.setVisibility(showMore ? View.VISIBLE : View.GONE);
            }
        });
        if (TextUtils.isEmpty(author.getDescription())) {
            authorDescription.setVisibility(View.GONE);
        }

        refreshFollowButton();
        bindTipTexts();
    }

    private void bindTipTexts() {
        // 获赞、粉丝、关注等数据
        favoriteStats.setTip("获赞", CountFormatter.format(author.getLikeCount(), 2));
        fansStats.setTip("粉丝", CountFormatter.format(author.getFansCount(), 2));
        followStats.setTip("关注", CountFormatter.format(author.getFollowCount(), 2));
    }

    /**
     * Redraws the follow button from the author's current followed state: background, label and
     * text colour switch together, the button hides when the draw params ask for it, and the hover
     * header is rebound so both follow controls match. Runs after every local follow change and
     * every FollowEvent.
     */
    private void refreshFollowButton() {
        boolean followed = AdPolicyUtils.isAuthorFollowed(author);
        followAction.setBackgroundResource(followed ? R.drawable.ttdp_shape_author2_follow_yes :
                R.drawable.ttdp_shape_author2_follow);
        followAction.setText(followed ? "已关注" : "+关注");
        followAction.setTextColor(followed ? getResources().getColor(R.color.ttdp_white_e6) :
                Color.WHITE);
        followAction.setVisibility(isFollowHidden() ? View.GONE : View.VISIBLE);
        hoverHeader.bind(author, isFollowHidden());
    }

    /**
     * Builds the horizontal mix strip: only MixItem data becomes a row, a tap opens the mix player
     * at the item's offset, and more mixes are requested both when the list scrolls to its end and
     * when the user drags past its edge.
     */
    private void setupMixRecycler() {
        mMixAdapter = new MultiItemAdapter(new ItemResolver() {
            @Override
            public @Nullable
            BaseItem<?> resolve(@Nullable Object data) {
                if (data instanceof MixItem) {
                    return new AuthorMixHolder((MixItem) data);
                }
                return null;
            }
        });
        mMixAdapter.setClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, ItemViewHolder holder, int position) {
                if (data instanceof MixItem) {
                    MixItem item = (MixItem) data;
                    DPDrawPlayActivity.launchMix(item.getMixId(), item.getTitle(), item.getOffset(),
                            mRequestParams);
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });
        mixList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        mixList.setAdapter(mMixAdapter);
        mixList.addOnScrollListener(new ScrollListener() {
            @Override
            protected void onReachEnd() {
                super.onReachEnd();
                ((AuthorPresenter) presenter).loadMixes();
            }
        });
        mixOverScroll.setScrollListener(new DPOverScrollLayout.OverScrollListener() {
            @Override
            public void onOverScroll(int scrollX, boolean end) {
                // Loads more only when the drag ends with a negative scrollX of at least 20dp; at
                // density 3 that is 60 px, so releasing at -45 px does nothing and releasing at
                // -70 px requests the next mixes.
                if (scrollX < 0 && Math.abs(scrollX) >= DensityUtils.dp2px(20) && end) {
                    ((AuthorPresenter) presenter).loadMixes();
                }
            }
        });
    }

    // 判断是否隐藏关注按钮
    private boolean isFollowHidden() {
        // Null draw params leave the follow button visible; this reads mRequestParams, so
        // setRequestParams must have run.
        DPWidgetDrawParams drawParams = mRequestParams.drawParams;
        return drawParams != null && drawParams.mIsHideFollow;
    }

    /**
     * Receives events from NetworkListenerHub between onInit and onDetach; only FollowEvent is
     * handled.
     */
    private final EventListener2 mEvent = new EventListener2() {
        @Override
        public void onEvent(EventBase e) {
            if (e instanceof FollowEvent) {
                FollowEvent event = (FollowEvent) e;
                // The event is applied to the cached author when it concerns that author, unless it
                // concerns the author of mRawFeedItem, in which case it is applied to the feed item
                // instead. An author object carried by the event replaces the local one; otherwise
                // the follow flag is flipped only when the request did not fail.
                if (mRawFeedItem == null || mRawFeedItem.getMeta() == null || !event.getUserId().equals(mRawFeedItem.getMeta().getIcon())) {
                    if (author != null && event.getUserId().equals(author.getIcon())) {
                        if (event.getAuthor() != null) {
                            author = event.getAuthor();
                        } else if (!event.isFailed()) {
                            author.setEnabled(!event.isUnfollow());
                        }
                    }
                } else {
                    AdPolicyUtils.applyDpRequest(mRawFeedItem, event);
                }
                // Runs for every FollowEvent, including events about other users, so the button
                // redraws from whatever the author's state is now.
                refreshFollowButton();
            }
        }
    };

    /**
     * Opens the more menu with share, dislike, copy link, report and mine turned off, leaving
     * privacy settings plus block or unblock. Block and unblock first show AuthorBlockDialog and
     * call FeedApi.blockAuthor only when its confirm click fires; the result comes back through
     * BlockActionCallback.
     */
    private final View.OnClickListener mMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            ShareMoreDialog dialog = ShareMoreDialog.newInstance(getHostActivity());
            dialog.setShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onShareSelected(String id) {
                    // Ids other than the three handled here are ignored.
                    switch (id) {
                        case "block":// 拉黑
                            if (author != null) {
                                AuthorBlockDialog dialog = AuthorBlockDialog.create(v.getContext(), author,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                FeedApi.blockAuthor(author.getIcon(), true, new BlockActionCallback(true));
                                            }
                                        });
                                dialog.setBlocked(true);
                                dialog.show();
                            }
                            break;
                        case "unblock":// 取消拉黑
                            if (author != null) {
                                AuthorBlockDialog dialog = AuthorBlockDialog.create(v.getContext(), author,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                FeedApi.blockAuthor(author.getIcon(), false, new BlockActionCallback(false));
                                            }
                                        });
                                dialog.setBlocked(false);
                                dialog.show();
                            }
                            break;
                        case "privacy_setting"://隐私设置
                            DPPrivacySettingActivity.start(mEventTag, enterFrom);
                            break;
                    }
                }
            });
            dialog.setShareEnabled(false);
            dialog.setDislikeEnabled(false);
            dialog.setCopyLinkEnabled(false);
            dialog.setReportEnabled(false);
            dialog.setMineEnabled(false);
            // Only one of block and unblock stays enabled: a blocked author can only be unblocked,
            // and an unblocked one can only be blocked.
            if (mIsBlock) {
                dialog.setBlockEnabled(false);
            } else {
                dialog.setUnblockEnabled(false);
            }
            dialog.show();
        }
    };

    /**
     * Toggles following after checks in this order: following a blocked author is refused with a
     * toast, a true result from checkNetworkAndToast drops the click, and a click while
     * FollowManager reports a pending request for this author is also dropped.
     */
    private final View.OnClickListener mFollowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            boolean followed = AdPolicyUtils.isAuthorFollowed(author);

            if (!followed && mIsBlock) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                return;
            }
            if (FollowManager.getInstance().checkNetworkAndToast(getHostActivity(), !followed)) {
                return;
            }
            if (FollowManager.getInstance().isFollowPending(author.getIcon())) {
                return;
            }

            // Unfollowing waits for a confirmation dialog, while following starts at once. In both
            // cases the author's enabled flag is flipped and the button redrawn before the request
            // is sent, and the updated author is cached in FollowManager.
            if (followed) {
                AuthorFollowDialog.create(getHostActivity(), author,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                author.setEnabled(false);
                                refreshFollowButton();
                                FollowManager.getInstance().cacheUserInfo(author);

                                // Sends the feed item's timestamp when the page was opened from
                                // one, otherwise 0.
                                FollowManager.getInstance().unfollowUser(mRawFeedItem == null ? 0 : mRawFeedItem.getTimestamp(), author.getIcon(), 25, mEventTag);
                            }
                        })
                        .show();
            } else {
                author.setEnabled(true);
                refreshFollowButton();
                FollowManager.getInstance().cacheUserInfo(author);

                FollowManager.getInstance().followUser(mRawFeedItem == null ? 0 : mRawFeedItem.getTimestamp(), author.getIcon(), 25, mEventTag, new ResultCallback2() {
                    @Override
                    public void onResult(int code) {
                        // A non-zero code only shows a toast; the button state set before the
                        // request is not reverted in this callback.
                        if (code != 0) {
                            Context context = getHostActivity();
                            if (context != null) {
                                ToastUtils.showToast(context,
                                        context.getResources().getString(R.string.ttdp_follow_failed_tips));
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Drives impressions, paging, the hover header and the cover parallax from the outer
     * scroller's vertical scroll; all of it is skipped while the author is blocked.
     */
    private void setupScrollListener() {
        scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onVerticalScrollChange(View v, int scrollY, int oldScrollX, int oldScrollY) {
                if (mIsBlock) {
                    return;
                }

                impressionTracker.onScrolled(contentList, 0, scrollY - oldScrollX);

                // Requests the next page of works whenever a scroll event arrives while the
                // scroller is at its bottom.
                if (scrollerLayout.isAtBottom()) {
                    ((AuthorPresenter) presenter).loadVideos();
                }
                hoverHeader.setTitleVisible(scrollY > DensityUtils.dp2px(100));
                // The hover follow button appears once scrollY passes the header's bottom minus
                // the hover title height and the works label height; for example 900 - 150 - 50 =
                // 700, so scrollY 701 shows it.
                int offset = authorInfoLayout.getBottom() - hoverHeader.getTitleHeight() -
                        contentCountLabel.getHeight();
                hoverHeader.setFollowVisible(scrollY > offset);
                // Parallax: the cover moves up at half the scroll speed, so from a start of 0 a
                // scrollY of 300 places it at -150.
                backgroundImage.setY(mBgStartY - scrollY / 2f);
            }
        });

    }

    /**
     * Stops impression timing and reports the stay since the last resume, for example resumed at
     * 10000 ms and paused at 16500 ms reports 6500, then resets mResumeTime so the same stay is
     * not reported twice.
     */
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        impressionTracker.pause();
        if (mEventTag != null && mResumeTime > 0) {
            long duration = SystemClock.elapsedRealtime() - mResumeTime;
            SceneTypeMapper.reportStayOtherPage(mEventTag, "profile", enterFrom, duration, mRawExtraParams);
            mResumeTime = -1;
        }
        // Posts the pending block notification; the runnable stays set, so it runs again on each
        // later pause until an unblock clears it.
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        impressionTracker.resume();
        mResumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Triggers the presenter's first-show handling and the first mix and works requests, then logs
     * the page entry with tabIndex and both enter-from values.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // 初始化流数据
        ((AuthorPresenter) presenter).onFirstShow();
        ((AuthorPresenter) presenter).loadMixes();
        ((AuthorPresenter) presenter).loadVideos();

        AuthorLogHelper.sendEnterPage(mRawFeedItem, tabIndex, mRequestParams.enterFrom,
                enterFrom, mEventTag, mRawExtraParams);
    }

    /**
     * Copies the stored extra params, event tag, author id, category, feed item and author into a
     * new AuthorPresenterImpl at creation time; mEventTag goes to setEnterFrom and enterFrom goes
     * to setCategory.
     */
    protected AuthorPresenter createPresenter() {
        final AuthorPresenterImpl presenter = new AuthorPresenterImpl();
        presenter.setExtraParams(mRawExtraParams);
        presenter.setEnterFrom(mEventTag);
        presenter.setUserId(mAuthorId);
        presenter.setCategory(enterFrom);
        presenter.setFeedItem(mRawFeedItem);
        presenter.setAuthorInfo(author);

        return presenter;
    }

    /**
     * Builds the works adapter, where only ContentItem becomes a row, the adapter used while
     * blocked, a grid divider, and impression tracking that logs a client show for each item with
     * its stay duration and progress.
     */
    private void initWorksList() {
        mListAdapter = new AuthorBasePresenter(new ItemResolver() {
            @Override
            public @Nullable
            BaseItem<?> resolve(@Nullable Object data) {
                if (data instanceof ContentItem) {
                    ContentItem video = (ContentItem) data;
                    AuthorVideoHolder holder = new AuthorVideoHolder(video, contentList);
                    return holder;
                }
                return null;
            }
        });
        mListAdapter.setClickListener(new MultiItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, ItemViewHolder holder, int position) {
                // A tap opens the draw player on a snapshot of all ContentItem entries in adapter
                // order, starting at the tapped item's index in the adapter's full item list.
                final int index = mListAdapter.indexOf(data);
                List<ContentItem> list = new ArrayList<>();
                for (Object item : mListAdapter.getItems()) {
                    if (item instanceof ContentItem) {
                        list.add((ContentItem) item);
                    }
                }
                DPDrawPlayActivity.launchList(list, mAuthorId, mRequestParams, index, mRawFeedItem, mRawExtraParams);
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });
        mBlockAdapter = new AuthorBlockAdapter();
        contentList.addItemDecoration(new GridDividerDecoration(getContext(), 0, 1));
        impressionTracker.attach(contentList, new ImpressionTracker.ImpressionCallback() {
            @Override
            public void onImpression(@Nullable ContentItem item, long stayDuration, long progress) {
                AuthorLogHelper.sendClientShow(mEventTag, item, stayDuration, progress, enterFrom, mRawExtraParams);
            }

            @Override
            public void onStart(@Nullable Object data, int viewType) {
            }

            @Override
            public void onEnd(@Nullable Object data, int viewType) {
            }
        });
    }

    /**
     * On the first load a non-empty page fills the list and an empty or null one shows the error
     * view; later loads only append non-empty pages. The block flag is recomputed from the page
     * before refreshContent picks the adapter, and the scroller relayouts for the new height.
     */
    @Override
    public void showVideos(int total, List<?> videos) {
        if (mIsFirstLoad) {
            if (videos != null && !videos.isEmpty()) {
                updateBlockedFlag(videos);
                // Copies the page into a new list of Object so refreshContent can pass it to
                // addAll.
                refreshContent(new ArrayList<>(videos));
            } else {
                contentList.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            if (videos != null && !videos.isEmpty()) {
                updateBlockedFlag(videos);
                refreshContent(new ArrayList<>(videos));
            }
        }
        scrollerLayout.relayout();
        mIsFirstLoad = false;
    }

    /**
     * Appends mixes only when total is 0 and the list is non-empty; otherwise the strip is hidden
     * if nothing has been added yet, and left as it is when earlier mixes exist.
     */
    @Override
    public void showMixes(int total, List mixes) {
        if (total == 0 && mixes != null && !mixes.isEmpty()) {
            mMixAdapter.addAll(mixes);
            mixList.setVisibility(View.VISIBLE);
        } else if (mMixAdapter.getItemCount() <= 0) {
            mixList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the footer with the has-more or no-more text; refreshContent hides it again, so it
     * stays visible only when this runs after the latest refresh.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        bottomTip.setText(hasMore ? getResources().getString(R.string.ttdp_author_loadmore_yes) :
                getResources().getString(R.string.ttdp_author_loadmore_no));
        bottomTip.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks let this arrive before initViews has bound the views.
     */
    @Override
    public void showTotal(int total) {
        if (contentCountLabel != null) {
            contentCountLabel.setText(getResources().getString(R.string.ttdp_author_works_count, String.valueOf(total)));
        }
        if (hoverHeader != null) {
            hoverHeader.setWorksCount(total);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NetworkListenerHub.getInstance().unregister(mEvent);
    }

    /**
     * Sets mIsBlock to true as soon as any ContentItem in the page has meta marked selected, and
     * to false otherwise, so each new page overrides the earlier value, including one set by a
     * block request.
     */
    private void updateBlockedFlag(@NonNull List<?> list) {
        for (Object item : list) {
            if (item instanceof ContentItem) {
                final ContentItem video = (ContentItem) item;
                if (video.getMeta() != null && video.getMeta().isSelected()) {
                    mIsBlock = true;
                    return;
                }
            }
        }
        mIsBlock = false;
    }

    /**
     * Appends data when given, while null only switches modes after a block change. It then hides
     * loading and the footer and sets up the list for the current block state: blocked uses
     * mBlockAdapter with one item per row and hides the divider and mix strip, otherwise
     * mListAdapter shows three items per row with both visible. A new layout manager is built on
     * every call.
     */
    private void refreshContent(List<Object> data) {
        if (data != null) {
            mListAdapter.addAll(data);
        }
        if (mIsBlock) {
            loadingView.setVisibility(View.GONE);
            contentList.setVisibility(View.VISIBLE);
            bottomTip.setVisibility(View.GONE);
            if (contentList.getAdapter() != mBlockAdapter) {
                contentList.setAdapter(mBlockAdapter);
            }
            contentList.setLayoutManager(createGridManager(3));
            divider.setVisibility(View.GONE);
            mixList.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            contentList.setVisibility(View.VISIBLE);
            bottomTip.setVisibility(View.GONE);
            if (contentList.getAdapter() != mListAdapter) {
                contentList.setAdapter(mListAdapter);
            }
            contentList.setLayoutManager(createGridManager(1));
            divider.setVisibility(View.VISIBLE);
            mixList.setVisibility(View.VISIBLE);
        }

        prefetchCovers(data);
    }

    /**
     * Handles the result of a block or unblock request; isBlockAction records which one was sent
     * and picks the messages and the new value of mIsBlock.
     */
    private final class BlockActionCallback implements ResultCallback5<BlockResponse> {

        private BlockActionCallback(boolean isBlockAction) {
            this.isBlockAction = isBlockAction;
        }

        private final boolean isBlockAction;

        /**
         * Failure only shows a toast; the block state and the list stay unchanged.
         */
        @Override
        public void onError(int code, String message, @Nullable BlockResponse t) {
            Context context = getHostActivity();
            if (context != null) {
                ToastUtils.showToast(context, isBlockAction ? context.getResources().getString(R.string.ttdp_block_author_failed) :
                        context.getResources().getString(R.string.ttdp_unblock_author_failed));
            }
        }

        /**
         * Success sets mIsBlock to the requested state and switches the list mode without adding
         * data.
         */
        @Override
        public void onSuccess(BlockResponse response) {
            mIsBlock = isBlockAction;
            refreshContent(null);
            Context context = getHostActivity();
            if (context != null) {
                ToastUtils.showToast(context, isBlockAction ? context.getResources().getString(R.string.ttdp_block_author_success) :
                        context.getResources().getString(R.string.ttdp_unblock_author_success));
            }

            // After a block, an AuthorChangeEvent carrying the author id is queued for the next
            // pause, and a followed author is also locally unfollowed through clearBlockState;
            // after an unblock the queued event is dropped.
            if (mIsBlock) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        final AuthorChangeEvent event = new AuthorChangeEvent();
                        event.blocked = isBlockAction;
                        event.authorId = mAuthorId;
                        event.post();
                    }
                };
                if (mIsBlock) {
                    if (AdPolicyUtils.isAuthorFollowed(author)) {
                        clearBlockState();
                    }
                }
            } else {
                mRunnable = null;
            }
            sendEvent(isBlockAction);
        }

        private void sendEvent(boolean block) {
            final AnalyticsEvent event = AnalyticsEvent.create(mEventTag, block ? "rt_blacklist" :
                    "rt_cancel_blacklist", enterFrom, null);
            event.put("author_id", mAuthorId);
            event.send();
        }
    }

    /**
     * Marks the author as not followed in the author object, FollowStateStore and FollowManager's
     * cached user info, removes the author from AuthorDataCache and redraws the button; does
     * nothing without an author.
     */
    private void clearBlockState() {
        if (author == null) {
            return;
        }
        author.setEnabled(false);
        FollowStateStore.getInstance().markInactive(author.getIcon());
        FollowManager.getInstance().cacheUserInfo(author);
        AuthorDataCache.getInstance().remove(author.getIcon());
        refreshFollowButton();
    }

    /**
     * Builds a three-span grid in which every item takes spanCount spans: spanCount 1 gives three
     * items per row, and spanCount 3 gives one full-width item per row.
     */
    private GridLayoutManager createGridManager(final int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(getHostActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanCount;
            }
        });
        return manager;
    }

    /**
     * Warms the image cache with each work's cover through the application context, skipping
     * entries that are not ContentItem and empty cover URLs; null data does nothing.
     */
    private void prefetchCovers(List<Object> data) {
        if (data == null) {
            return;
        }
        for (Object item : data) {
            if (item instanceof ContentItem) {
                final ContentItem video = (ContentItem) item;
                if (TextUtils.isEmpty(video.resolveCoverUrl())) {
                    continue;
                }
                ImageLoader.with(InnerManager.getContext())
                        .load(video.resolveCoverUrl())
                        .preload();
            }
        }
    }

    /**
     * Must run before the views and presenter are created; the author's icon value also serves as
     * the author id used for requests, events and follow state.
     */
    public void setAuthorData(@Nullable ContentItem item, @NonNull AdData author) {
        mRawFeedItem = item;
        this.author = author;
        mAuthorId = author.getIcon();
    }

    /**
     * Must run before the views and presenter are created; isFollowHidden reads params.drawParams,
     * and tabIndex takes params.sourceType.
     */
    public void setRequestParams(AuthorParamsBuilder params, String eventTag, String enterFrom,
                                 Map<String, Object> extraParams) {
        this.mRequestParams = params;
        this.mEventTag = eventTag;
        this.enterFrom = enterFrom;
        this.mRawExtraParams = extraParams;
        this.tabIndex = params.sourceType;
    }
}
