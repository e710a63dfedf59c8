/*
 * Loads universal card items from FeedApi and reports the outcome both to the factory callback and
 * to the listener in the params. setParams and setDataModel have to be called before load, since
 * fetchData reads params to build the request and onSuccess stores the filtered items into the
 * data model. A requesting flag drops load calls while a request is in flight, and both result
 * callbacks reset it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalPresenter {
    private DPWidgetUniversalParams params;
    private UniversalCardRequest dataModel;
    /**
     * True from the start of a request until onError or onSuccess runs; load calls in between are
     * ignored.
     */
    private boolean requesting = false;

    private void notifyRequestFail(int code, String msg, FeedResponse response) {
        // Nothing is reported without a listener; when a response exists, its request id goes into
        // the extra map.
        if (params != null && params.mListener != null) {
            if (response == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            } else {
                Map<String, Object> extra = new HashMap<>();
                extra.put("req_id", response.getRequestId());
                params.mListener.onDPRequestFail(code, msg, extra);
                LG.d("UniversalPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + extra.toString());
            }
        }
    }

    private void notifyRequestSuccess(FeedResponse response) {
        if (params != null && params.mListener != null) {
            // A missing response or an empty item list is reported to the listener as failure -3
            // instead of success.
            if (response == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }

            // Builds one map per item from the unfiltered response list, not from the items kept
            // by filterValidItems.
            List<ContentItem> items = response.getItems();
            if (items == null || items.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<Map<String, Object>> data = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (ContentItem item : items) {
                map.put("req_id", response.getRequestId());
                map.put("group_id", item.getTimestamp());
                map.put("title", item.getTitle());
                map.put("video_duration", item.getProgress());
                map.put("video_size", item.getDuration());
                map.put("category", item.getIndex());
                if (item.getMeta() != null) {
                    map.put("author_name", item.getMeta().getTitle());
                }
                map.put("content_type", item.getMediaKind());
                map.put("is_stick", item.isHidden());
                map.put("cover_list", item.getEpisodes());
                data.add(map);
                // A fresh map is started for each item, so every list entry is a separate object.
                map = new HashMap<>();
            }
            params.mListener.onDPRequestSuccess(data);
            for (int i = 0; i < data.size(); i++) {
                LG.d("UniversalPresenter", "onDPRequestSuccess i = " + i + ", map = " + data.get(i).toString());
            }
        }
    }

    private void fetchData(boolean isRefresh, @Nullable IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("UniversalPresenter", "UniversalPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        // A second load while one is pending is dropped without calling its callback.
        if (requesting) {
            return;
        }
        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("UniversalPresenter", "onDPRequestStart");
        }
        FeedApi api = FeedApi.getInstance();
        ResultCallback5<FeedResponse> listener = new ResultCallback5<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse response) {
                LG.d("UniversalPresenter", "universal interface error: " + code + ", " + message);
                // The flag is cleared before notifying, so the callbacks may start a new load.
                requesting = false;
                if (callback != null) {
                    callback.onError(code, message);
                }
                notifyRequestFail(code, message, response);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                List<ContentItem> items = filterValidItems(response.getItems());
                LG.d("UniversalPresenter", "universal interface response: " + items.size());
                requesting = false;
                // When filtering leaves nothing, only the callback hears about it, as error -3,
                // and the listener gets neither success nor failure.
                if (items.size() == 0) {
                    if (callback != null) {
                        callback.onError(-3, ErrorMessages.getMessage(-3));
                    }
                    return;
                }
                // Only the filtered items reach the data model.
                dataModel.setFeedItems(items);
                if (callback != null) {
                    callback.onSuccess(dataModel);
                }
                notifyRequestSuccess(response);
            }
        };
        AppInfo request = AppInfo.getInstance();
        request.setSource("open_sv_daoliu_card");
        request.setEvent("video_universal_interface");
        // params is required here, unlike the guarded listener calls above.
        request.setScene(params.mScene);
        request.setLevel(params.mArticleLevel.getLevel());

        api.request(listener, request, null);
    }

    private List<ContentItem> filterValidItems(List<ContentItem> feedItems) {
        List<ContentItem> items = new ArrayList<>();
        for (ContentItem item : feedItems) {
            // Keeps only the items whose isStatusPaused returns true.
            if (item.isStatusPaused()) {
                items.add(item);
            }
        }
        return items;
    }

    public void setParams(DPWidgetUniversalParams params) {
        this.params = params;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        // Starts a request; the callback receives either the filled data model or an error code.
        fetchData(true, callback);
    }

    public void setDataModel(UniversalCardRequest model) {
        dataModel = model;
    }
}
