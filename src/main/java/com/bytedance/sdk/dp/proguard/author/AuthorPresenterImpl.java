/*
 * Presenter that pages an author's videos and mixes from FeedApi and pushes the results to the
 * attached AuthorView. The setters supply the user, category, source item and extras, and must be
 * called before the first load, since each request reads them when it is built. Each loader has
 * its own busy flag and has-more flag, so a call made while a request is in flight, or after the
 * response reports no more, returns at once. Callbacks update the paging state even with no view
 * attached, and touch the view only while one is attached.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.host.core.base.BasePresenter;

import java.util.Map;

import unnamed.AdData;
import unnamed.AppInfo;
import unnamed.FeedApi;
import unnamed.ContentItem;
import unnamed.FeedResponse;
import unnamed.PagedItemList;
import unnamed.ResultCallback5;

class AuthorPresenterImpl extends BasePresenter<AuthorView> implements AuthorPresenter {
    /**
     * Picks the request action: open until the first successful video response, loadmore after
     * that.
     */
    private boolean firstLoad = true;

    /**
     * Paging cursor taken from the last item's getLastPlayed and sent floored at 0.
     */
    private long cursor = 1;
    private boolean hasMoreVideos = true;

    private String category;

    private String userId;

    /**
     * Offset for the next mix request, replaced from each successful response.
     */
    private int mixOffset = 0;
    private int mixTotal;
    private boolean hasMoreMixes = true;

    private String enterFrom;
    private ContentItem feedItem;
    private AdData authorInfo;
    private Map<String, Object> extraParams;

    /**
     * Guards onFirstShow so repeat calls return early.
     */
    private boolean shown;
    /**
     * Busy flag for video requests, cleared in both callbacks.
     */
    private boolean loadingVideos;
    private boolean mixLoading;

    AuthorPresenterImpl() {
    }

    @Override
    public void attachView(AuthorView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void loadVideos() {
        if (!hasMoreVideos) {
            return;
        }
        if (loadingVideos) {
            return;
        }
        loadingVideos = true;
        // firstLoad turns false only on success, so a failed first request is retried as open.
        String action = firstLoad ? "open" : "loadmore";
        // The source id comes from the feed item's getMode2 when a feed item is set, else the
        // author's getId, else 0. The cursor is floored at 0, so a negative cursor is sent as 0.
        FeedApi.getInstance().request(new ResultCallback5<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse data) {
                // Errors clear the busy flag and pass the error code with a null list;
                // hasMoreVideos stays as it was, so a later call can retry.
                loadingVideos = false;
                if (view != null) {
                    view.showVideos(code, null);
                }
            }

            @Override
            public void onSuccess(FeedResponse data) {
                firstLoad = false;
                loadingVideos = false;

                if (data == null) {
                    if (view != null) {
                        // A null body is reported to the view as code -3 with no list, and the
                        // paging state is left unchanged.
                        view.showVideos(-3, null);
                    }
                    return;
                }
                // The paging state is updated even after detach; the view is only used while
                // attached.
                if (view != null) {
                    view.showTotal(data.getTotal());
                }
                // The cursor advances only when the page has items and its last entry is non-null;
                // otherwise the previous cursor is sent again.
                if (!data.getItems().isEmpty()) {
                    ContentItem lastItem = data.getItems().get(data.getItems().size() - 1);
                    if (lastItem != null) {
                        cursor = lastItem.getLastPlayed();
                    }
                }
                hasMoreVideos = data.hasMore();
                if (view != null) {
                    view.setHasMore(hasMoreVideos);
                    view.showVideos(0, data.getItems());
                }
            }
        }, AppInfo.create().setAction(action).setCategory(category)
                .setEnterFrom(enterFrom).setUserId(userId).setAutoLoad(true)
                .setSourceId(feedItem != null ? feedItem.getMode2() : (authorInfo != null ? authorInfo.getId() : 0))
                .setCursor(Math.max(cursor, 0)), extraParams);
    }

    @Override
    public void onFirstShow() {
        if (shown) {
            return;
        }
        shown = true;
    }

    @Override
    public void loadMixes() {
        // Unlike loadVideos, nothing is requested while no view is attached.
        if (view == null) {
            return;
        }
        if (!hasMoreMixes) {
            return;
        }
        if (mixLoading) {
            return;
        }
        mixLoading = true;
        // Requests 20 mixes starting at mixOffset.
        FeedApi.getInstance().fetchMixes(userId, mixOffset, 20, new ResultCallback5<PagedItemList>() {
            @Override
            public void onError(int code, String message, @Nullable PagedItemList data) {
                mixLoading = false;
                if (view != null) {
                    view.showMixes(code, null);
                }
                // Errors keep hasMoreMixes true so a later call retries.
                hasMoreMixes = true;
            }

            @Override
            public void onSuccess(PagedItemList data) {
                mixLoading = false;
                // The paging state for the next call comes entirely from this response.
                mixOffset = data.getPageSize();
                mixTotal = data.getPageIndex();
                hasMoreMixes = data.isEnabled();
                if (view != null) {
                    view.showMixes(0, data.getData());
                }
            }
        });
    }

    /**
     * Takes precedence over authorInfo for the request's source id.
     */
    public void setFeedItem(ContentItem feedItem) {
        this.feedItem = feedItem;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setAuthorInfo(AdData authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }
}
