/*
 * Loads short-video card feeds and hands them to the widget callback as a ShortVideoCardView, with
 * ad placeholders inserted between items. After a successful FeedApi request, items are delivered
 * at once if the first ad slot is no longer pending or an ad exists at position 0. Otherwise they
 * are parked in pending until a matching AdLoadedEvent or a delayed message 1 triggers a(Message).
 * The ad counters persist across pages and reset only on refresh. openWithItems runs
 * caller-supplied items through a similar gate.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频卡片逻辑处理
 */
public class VideoCardPresenter implements com.bytedance.sdk.dp.utils.u113c.u1637 {

    /**
     * Items held back until the first ad arrives or the wait ends.
     */
    private static class PendingFeed {
        List<ContentItem> items;

        PendingFeed(boolean trim4HotSoon, List<ContentItem> list) {
            this.items = list;
        }

    }

    private com.bytedance.sdk.dp.utils.u113c handler;
    /**
     * Blocks overlapping requests. It is set when a request starts and cleared on error, on an
     * empty page, on immediate delivery, or when message 1 is handled.
     */
    private boolean loading = false;
    /**
     * True until insertAdCards has considered the first ad slot; refresh sets it back to true.
     */
    private boolean adFirstPending = true;
    /**
     * True until the follow slot after the first one has been considered; after that, slots repeat
     * every min - 1 items.
     */
    private boolean adFollowPending = true;
    private String category;
    private AdSlot adInfo;

    private DPWidgetVideoCardParams params;
    private String adCodeId;
    private AdSlot adSlot;
    private int requestType;

    private VideoCardPresenter.PendingFeed pending;
    private IDPWidgetFactory.Callback callback;
    private int itemCount = 0;
    private FeedHelper.FeedListener feedListener;
    /**
     * Counts items and placed placeholders across pages, starting at -1 so the first item is 0; it
     * is passed to fill-fail reports and refresh leaves it unchanged.
     */
    private int index = -1;

    /**
     * Makes the request action "open" until a response succeeds, so a failed first request goes
     * out as "open" again.
     */
    private boolean firstRequest = true;

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * adInfo drives ad availability checks and fill reports; adSlot only supplies the request's
     * ad-unique value.
     */
    public void setAdInfo(AdSlot adInfo, AdSlot adSlot) {
        this.adInfo = adInfo;
        this.adSlot = adSlot;
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
        // adCodeId is the code id that incoming AdLoadedEvents must match.
        this.adCodeId = params == null ? "" : params.mVideoCardAdCodeId;
    }

    public VideoCardPresenter() {
        // The handler is bound to the main looper and given this presenter as its callback target
        // for a(Message).
        handler = new com.bytedance.sdk.dp.utils.u113c(Looper.getMainLooper(), this);
    }

    /**
     * Always a refresh-style request, so the ad counters reset when its response succeeds.
     */
    public void open(IDPWidgetFactory.Callback callback, int requestType) {
        requestCards(true, callback, requestType);
    }

    /**
     * Skips the network and uses the caller's items. Unlike requestCards it does not reset the ad
     * counters or touch loading.
     */
    public void openWithItems(List<ContentItem> items, IDPWidgetFactory.Callback callback, int requestType, FeedHelper.FeedListener feedListener) {
        this.callback = callback;
        this.requestType = requestType;

        this.feedListener = feedListener;
        if (!BannerManager.getInstance().hasAd(this.adInfo, 0)) {
            pending = new VideoCardPresenter.PendingFeed(true, items);
            // The delayed message 1 bounds the wait: if no matching ad event comes first,
            // a(Message) delivers the items without a ready ad.
            handler.sendEmptyMessageDelayed(1, SettingsManager.getInstance().getTitleMaxLines() + 500L);
        } else {
            removeListenerAndMessages();
            // The view gets a copy of all items, unfiltered, plus the filtered list with
            // placeholders interleaved.
            callback.onSuccess(new ShortVideoCardView(new ArrayList<>(items), insertAdCards(filterValid(items)), this.params, requestType, this.adInfo, this.category, this.feedListener));
        }
    }

    /**
     * Null or empty input is returned as is; otherwise the result is a new list without null
     * entries or status-blocked items.
     */
    private List<ContentItem> filterValid(final List<ContentItem> items) {
        if (items == null || items.isEmpty()) {
            return items;
        }
        final List<ContentItem> list = new ArrayList<>();
        for (final ContentItem item : items) {
            // 过滤无效的数据
            if (item == null || item.isStatusBlocked()) {   // 状态拦截
                continue;
            }
            list.add(item);

        }
        return list;
    }

    /**
     * 插入 广告坑 与 广告 使用的数据
     */
    private List<Object> insertAdCards(final List<ContentItem> videoCards) {
        if (videoCards == null) {
            return null;
        }

        // pageSize places the first slot, shortPageMin the follow slot and min each later one,
        // matching the ad_first_pos, ad_follow_pos and ad_follow_sep keys in fill-fail reports.
        final int pageSize = ConfigManager.getInstance().getFeedPageSize();
        final int min = ConfigManager.getInstance().getTabBarMinValue();
        final int shortPageMin = ConfigManager.getInstance().getShortPageMin();
        final List<Object> objectList = new ArrayList<>();
        // This index is local, so hasAd is asked about slots 0, 1 and so on for ads placed in this
        // call only, while itemCount and the pending flags carry over between calls.
        int adPositionIndex = 0;
        for (ContentItem item : videoCards) {
            // itemCount is bumped before the tests. With pageSize 3, the placeholder goes before
            // the third item, leaving two items ahead of it. A placed ad resets itemCount to 0
            // through addAdItem; a missing one does not.
            itemCount++;
            index++;

            //首位广告坑
            if (adFirstPending && itemCount >= pageSize) {
                adFirstPending = false;
                if (BannerManager.getInstance().hasAd(this.adInfo, adPositionIndex)) {
                    addAdItem(objectList);
                    adPositionIndex++;

                    index++;
                } else {
                    // A missing ad still clears adFirstPending, so this slot is skipped, not
                    // retried.
                    notifyAdFillFail(pageSize, min, shortPageMin);
                }
            } else {
                if (!adFirstPending) {
                    // With shortPageMin 4, the item that triggered the first slot is appended at
                    // count 0 and the next two reach 1 and 2. The placeholder then goes before the
                    // item that reaches 3, so three items sit between the two slots.
                    if (adFollowPending && itemCount >= shortPageMin - 1) {
                        adFollowPending = false;
                        if (BannerManager.getInstance().hasAd(this.adInfo, adPositionIndex)) {
                            addAdItem(objectList);
                            adPositionIndex++;

                            index++;
                        } else {
                            notifyAdFillFail(pageSize, min, shortPageMin);
                        }
                    } else if (!adFollowPending) {
                        // Later slots come each time itemCount reaches min - 1 after a placed ad.
                        if (itemCount >= min - 1) {
                            //插入广告
                            if (BannerManager.getInstance().hasAd(this.adInfo, adPositionIndex)) {
                                addAdItem(objectList);
                                adPositionIndex++;

                                index++;
                            } else {
                                notifyAdFillFail(pageSize, min, shortPageMin);
                            }
                        }
                    }
                }
            }
            // Each item is appended after any placeholder added on its turn.
            objectList.add(item);
        }

        return objectList;
    }

    /**
     * Stops waiting for an ad: unregisters eventListener and asks the handler to drop all its
     * callbacks and messages (null token), including the delayed message 1.
     */
    private void removeListenerAndMessages() {
        LG.d("VideoCardPresenter", "removeListenerAndMsg");
        NetworkListenerHub.getInstance().unregister(eventListener);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A null callback aborts before anything is registered. While a request is in flight, another
     * call only replaces the stored callback and requestType that a(Message) uses. The in-flight
     * response still goes to the callback captured by the first call.
     */
    private void requestCards(boolean isRefresh, final IDPWidgetFactory.Callback callback, final int requestType) {
        if (callback == null) {
            LG.d("VideoCardPresenter", "IDPWidgetFactory.Callback is null");
            return;
        }
        // 监听广告加载成功
        NetworkListenerHub.getInstance().register(eventListener);
        this.requestType = requestType;

        this.callback = callback;
        // The listener is already registered, so a parked result can still be released by an ad
        // event.
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("VideoCardPresenter", "onDPRequestStart");
        }
        // The action is "open" until a response has succeeded, then it is chosen by isRefresh.
        final String action = firstRequest ? "open" : (isRefresh ? "refresh" : "loadmore");
        String adUnique = BannerManager.getInstance().getAdUnique(adSlot);
        FeedApi api = FeedApi.getInstance();
        ResultCallback5<FeedResponse> callback2 = new ResultCallback5<FeedResponse>() {


            // Clears loading and stops waiting for an ad, then reports the error to both the
            // widget callback and the request listener.
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                LG.d("VideoCardPresenter", "video card error: " + code + ", " + msg);
                loading = false;
                removeListenerAndMessages();
                callback.onError(code, msg);
                notifyRequestFail(code, msg, response);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                firstRequest = false;
                final List<ContentItem> items = response.getItems();
                LG.d("VideoCardPresenter", "video card response: " + items.size());
                // An empty page ends the request with code -3 and its ErrorMessages text, and
                // notifyRequestSuccess is not reached.
                if (items.size() == 0) {
                    loading = false;
                    removeListenerAndMessages();
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                // A refresh restarts ad placement from the first slot and drops any items still
                // parked.
                if (isRefresh) {
                    adFirstPending = true;
                    adFollowPending = true;
                    itemCount = 0;
                    pending = null;
                }
                // Items are parked only while the first slot is open and no ad exists at position
                // 0. loading stays true until a(Message), so requests in the meantime return
                // early.
                if (adFirstPending && !BannerManager.getInstance().hasAd(adInfo, 0)) {
                    pending = new VideoCardPresenter.PendingFeed(isRefresh, response.getItems());
                    handler.sendEmptyMessageDelayed(1, SettingsManager.getInstance().getTitleMaxLines() + 500L);
                } else {
                    removeListenerAndMessages();
                    loading = false;
                    callback.onSuccess(new ShortVideoCardView(new ArrayList<>(items), insertAdCards(filterValid(items)), params, requestType, adInfo, category, feedListener));
                }
                // The request listener is notified in both branches, before any parked items reach
                // the widget.
                notifyRequestSuccess(response);
            }
        };
        AppInfo appInfo = AppInfo.create();
        appInfo.setAction(action);
        appInfo.setCategory(category);
        appInfo.setAdUnique(adUnique);
        appInfo.setScene(params.mScene);
        api.request(callback2, appInfo, null);
    }

    /**
     * Turns each item into a map of its fields plus the response's request id for
     * params.mListener. author_name is present only when the item has an author. A null response
     * or no items is reported as failure -3.
     */
    private void notifyRequestSuccess(FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        final List<ContentItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (ContentItem item : items) {
            map.put("req_id", response.getRequestId());
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getVideoSize());
            map.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                map.put("author_name", item.getAuthor().getName());
            }

            map.put("content_type", item.getContentType());
            map.put("is_stick", item.isStick());
            map.put("cover_list", item.getCoverList());
            list.add(map);
            // A new map for each item keeps the list entries independent.
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(list);
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> m = list.get(i);
            LG.d("VideoCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + m.toString());
        }
    }


    /**
     * Reacts only to an AdLoadedEvent carrying this card's adCodeId; a null adCodeId ignores every
     * event. It cancels the delayed message 1, unregisters itself and sends message 1 at once, so
     * parked items go out as soon as the ad arrives.
     */
    private EventListener2 eventListener = new EventListener2() {
        @Override
        public void onEvent(EventBase event) {
            if (event instanceof com.bytedance.sdk.dp.proguard.event.AdLoadedEvent) {
                com.bytedance.sdk.dp.proguard.event.AdLoadedEvent eventAD = (com.bytedance.sdk.dp.proguard.event.AdLoadedEvent) event;
                if (adCodeId == null || !adCodeId.equals(eventAD.getCodeId())) {
                    return;
                }
                handler.removeMessages(1);
                // 取消监听
                NetworkListenerHub.getInstance().unregister(this);
                handler.sendEmptyMessage(1);
            }

        }
    };

    /**
     * Always reports to AdFillReporter with the current index. The map reaches the ad listener
     * only when params, its ad listener and adInfo are all present.
     */
    private void notifyAdFillFail(int pageSize, int min, int shortPageMin) {
        AdFillReporter.getInstance().reportFillFail(adInfo, pageSize, min, shortPageMin, index);

        if (params != null && params.mAdListener != null && adInfo != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adInfo.getAdId());
            map.put("ad_first_pos", pageSize);
            map.put("ad_follow_sep", min);
            map.put("ad_follow_pos", shortPageMin);
            params.mAdListener.onDPAdFillFail(map);
        }
    }


    /**
     * The failure map carries only the request id, and null is passed instead when there is no
     * response.
     */
    private void notifyRequestFail(int code, String msg, FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(code, msg, null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            return;
        }
        Map<String, Object> m = new HashMap<>();
        m.put("req_id", response.getRequestId());
        params.mListener.onDPRequestFail(code, msg, m);
        LG.d("VideoCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + m.toString());
    }

    /**
     * Resetting itemCount makes the spacing to the next slot count from this placeholder.
     */
    private void addAdItem(List<Object> videoCards) {
        //添加广告坑位
        itemCount = 0;
        videoCards.add(new Placeholder());
    }

    /**
     * Delivers parked items when message 1 arrives, from either the ad event or the timeout, using
     * the stored callback, params and requestType. pending is cleared even when callback is null,
     * so those items are then dropped.
     */
    @Override
    public void a(Message msg) {
        if (msg.what == 1) {
            handler.removeMessages(1);
            loading = false;
            if (pending != null) {
                LG.d("VideoCardPresenter", "video card msg: first ad come");
                if (callback != null) {
                    removeListenerAndMessages();
                    ShortVideoCardView view = new ShortVideoCardView(new ArrayList<>(pending.items), insertAdCards(filterValid(pending.items)), this.params, requestType, adInfo, category, feedListener);
                    callback.onSuccess(view);
                }
                pending = null;
            }
        }

    }

}
