/*
 * Requests a single video banner and reports the outcome two ways: to the caller's factory
 * callback and to the optional listener inside the banner params. load goes through requestBanner,
 * which drops the call if another request is still pending, fills the shared AppInfo singleton and
 * starts FeedApi.request. On success, only items passing filterValidItems are eligible and the
 * first becomes a BannerItem. The listener, however, receives a map for every unfiltered item.
 * setup must run before load because requestBanner reads bannerParams fields without a null check.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BannerPresenter {

    /**
     * Set by setup; its mListener is optional and is null-checked before every use.
     */
    private DPWidgetBannerParams bannerParams;
    private String codeId;
    /**
     * True from the start of a request until either result branch clears it; while true, further
     * load calls return with no callback at all.
     */
    private boolean requesting = false;

    /**
     * Attaches a map holding only req_id when a response object exists; otherwise the listener
     * gets a null map.
     */
    private void notifyRequestFail(int code, String msg, FeedResponse response) {
        if (bannerParams != null && bannerParams.mListener != null) {
            if (response == null) {
                bannerParams.mListener.onDPRequestFail(code, msg, null);
                LG.d("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            } else {
                Map<String, Object> error = new HashMap<>();
                error.put("req_id", response.getRequestId());
                bannerParams.mListener.onDPRequestFail(code, msg, error);
                LG.d("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg
                        + ", map = " + error.toString());
            }
        }
    }

    private void requestBanner(boolean banner, IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("BannerPresenter", "BannerPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        if (requesting) {
            return;
        }
        // Set before any listener or network call, so a re-entrant load from onDPRequestStart is
        // already ignored.
        requesting = true;
        if (bannerParams != null && bannerParams.mListener != null) {
            bannerParams.mListener.onDPRequestStart(null);
            LG.d("BannerPresenter", "onDPRequestStart");
        }

        FeedApi api = FeedApi.getInstance();
        ResultCallback5<FeedResponse> resultCallback = new ResultCallback5<FeedResponse>() {
            @Override
            public void onError(int code, String message, FeedResponse result) {
                LG.d("BannerPresenter", "video single card error: " + code + ", " + message);
                requesting = false;
                callback.onError(code, message);
                notifyRequestFail(code, message, result);
            }

            @Override
            public void onSuccess(FeedResponse result) {
                List<ContentItem> items = filterValidItems(result.getItems());
                LG.d("BannerPresenter", "banner response: " + items.size());
                requesting = false;
                // When every item is filtered out, the caller gets error -3 and the listener gets
                // neither a success nor a failure notice on this path.
                if (items.size() == 0) {
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                // Only the first filtered item is used; e.g. three items with two passing yields a
                // banner from the first passing one.
                callback.onSuccess(new BannerItem(items.get(0), bannerParams, codeId));
                // Runs after the caller's callback and receives the raw response, so with 3 items
                // of which 1 passes, the listener still gets 3 maps.
                notifyRequestSuccess(result);
            }
        };
        // AppInfo is a shared singleton, so each request overwrites whatever values an earlier
        // request left in it.
        AppInfo info = AppInfo.getInstance();
        info.setCodeId(codeId);
        info.setWidth(bannerParams.mWidth);
        info.setHeight(bannerParams.mHeight);
        info.setAdType("video_banner");
        info.setScene(bannerParams.mScene);
        api.request(resultCallback, info, null);
    }

    /**
     * A null response or an empty item list is reported to the listener as failure -3.
     */
    private void notifyRequestSuccess(FeedResponse response) {
        if (bannerParams != null && bannerParams.mListener != null) {
            if (response == null) {
                bannerParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("BannerPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<ContentItem> dataList = response.getItems();
            if (dataList == null || dataList.isEmpty()) {
                bannerParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("BannerPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<Map<String, Object>> maps = new ArrayList<>();
            // A fresh map is created after each add, so list entries never share one map.
            Map<String, Object> map = new HashMap<>();
            for (ContentItem item : dataList) {
                map.put("req_id", response.getRequestId());
                map.put("group_id", item.getTimestamp());
                map.put("title", item.getTitle());
                map.put("video_duration", item.getProgress());
                map.put("video_size", item.getDuration());
                map.put("category", item.getIndex());
                // author_name is left out entirely when the item has no meta.
                if (item.getMeta() != null) {
                    map.put("author_name", item.getMeta().getTitle());
                }
                map.put("content_type", item.getMediaKind());
                map.put("is_stick", item.isHidden());
                map.put("cover_list", item.getEpisodes());
                maps.add(map);
                map = new HashMap<>();
            }
            bannerParams.mListener.onDPRequestSuccess(maps);
            for (int i = 0; i < maps.size(); i++) {
                LG.d("BannerPresenter", "onDPRequestSuccess i = " + i + ", map = " + maps.get(i).toString());
            }
        }
    }

    /**
     * Keeps items whose isStatusPaused is true and preserves their order.
     */
    private List<ContentItem> filterValidItems(List<ContentItem> items) {
        List<ContentItem> result = new ArrayList<>();
        for (ContentItem item : items) {
            if (item.isStatusPaused()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Must run before load; stores the params and code id used by every later request.
     */
    public void setup(DPWidgetBannerParams params, String codeId) {
        this.bannerParams = params;
        this.codeId = codeId;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        requestBanner(true, callback);
    }

}
