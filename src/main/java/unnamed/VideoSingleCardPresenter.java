/*
 * Requests feed content for a single video card and reports the outcome twice: to the
 * IDPWidgetFactory.Callback passed to load, and to the listener inside the params from setParams.
 * setParams must run before load, because requestVideo reads mParams.mScene and the cover sizes
 * when it builds the AppInfo. The request goes through FeedApi with a ResultCallback5. On success
 * the first item becomes a VideoSingleCardElement and every item becomes a map for the listener.
 * On error the code, message and any request id are forwarded.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoSingleCardPresenter {

    /**
     * Set when a request starts and cleared in both result branches. While it is set, further load
     * calls return without making a request.
     */
    private boolean mLoading = false;

    private DPWidgetVideoSingleCardParams mParams;
    private int mPopType = 0;

    private String codeId;

    private void requestVideo(boolean isInitiative, final IDPWidgetFactory.Callback callback) {
        // A null callback returns before mLoading is set, so later loads are not blocked.
        if (callback == null) {
            LG.d("VideoSingleCardPresenter", "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        if (mLoading) {
            return;
        }
        mLoading = true;
        if (mParams != null && mParams.mListener != null) {
            mParams.mListener.onDPRequestStart(null);
            LG.d("VideoSingleCardPresenter", "onDPRequestStart");
        }
        // mPopType 0 selects the video_pop category and any other value selects video_single_card.
        // This value goes to setCategory, while setScene takes mParams.mScene.
        String scene = mPopType == 0 ? "video_pop" : "video_single_card";
        FeedApi feedApi = FeedApi.getInstance();
        ResultCallback5<FeedResponse> resultCallback5 = new ResultCallback5<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                List<ContentItem> items = response.getItems();
                LG.d("VideoSingleCardPresenter", "video single card response: " + items.size());
                // An empty list becomes error -3 on the callback. Otherwise only the first item is
                // turned into the element.
                if (items.size() == 0) {
                    mLoading = false;
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                // mLoading is cleared before the callbacks run, so a callback can start the next
                // load.
                mLoading = false;
                callback.onSuccess(new VideoSingleCardElement(mPopType, items.get(0), mParams, codeId));
                notifySuccess(response);
            }

            @Override
            public void onError(int code, String message, @Nullable FeedResponse data) {
                LG.d("VideoSingleCardPresenter", "video single card error: " + code + ", " + message);
                mLoading = false;
                callback.onError(code, message);
                notifyFail(code, message, data);
            }
        };
        AppInfo info = AppInfo.create();
        info.setCategory(scene);
        info.setCodeId(codeId);
        info.setScene(mParams.mScene);
        info.setCoverWidth(mParams.mCoverWidth);
        info.setCoverHeight(mParams.mCoverHeight);
        feedApi.request(resultCallback5, info, null);
    }

    /**
     * Runs the same null and empty checks as onSuccess. Each remaining item becomes one map of its
     * fields under the listener's keys, and all maps go out in a single onDPRequestSuccess call.
     */
    private void notifySuccess(FeedResponse response) {
        if (mParams == null || mParams.mListener == null) {
            return;
        }
        if (response == null) {
            mParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<ContentItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            mParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }

        List<Map<String, Object>> videoList = new ArrayList<>();
        Map<String, Object> value = new HashMap<>();
        for (ContentItem news : items) {
            value.put("req_id", response.getRequestId());
            value.put("group_id", news.getTimestamp());
            value.put("title", news.getTitle());
            value.put("video_duration", news.getProgress());
            value.put("video_size", news.getDuration());
            value.put("category", news.getIndex());
            if (news.getMeta() != null) {
                value.put("author_name", news.getMeta().getTitle());
            }
            value.put("content_type", news.getMediaKind());
            value.put("is_stick", news.isHidden());
            value.put("cover_list", news.getEpisodes());
            videoList.add(value);
            // Creating a fresh map for each item keeps the entries in videoList from sharing one
            // instance.
            value = new HashMap<>();
        }

        mParams.mListener.onDPRequestSuccess(videoList);

        for (int i = 0; i < videoList.size(); i++) {
            LG.d("VideoSingleCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + videoList.get(i).toString());
        }
    }

    private void notifyFail(int code, String message, FeedResponse response) {
        if (mParams == null || mParams.mListener == null) {
            return;
        }

        // With no response data the listener gets a null map; otherwise the map carries only the
        // request id.
        if (response == null) {
            mParams.mListener.onDPRequestFail(code, message, null);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + message);
            return;
        }

        Map<String, Object> value = new HashMap<>();
        value.put("req_id", response.getRequestId());
        mParams.mListener.onDPRequestFail(code, message, value);
        LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " + value.toString());
    }

    public void load(IDPWidgetFactory.Callback callback) {
        requestVideo(true, callback);
    }

    /**
     * Later load calls read these fields. A request already in flight reads mPopType, mParams and
     * codeId again when its result arrives.
     */
    public void setParams(int popType, DPWidgetVideoSingleCardParams params, String codeId) {
        mPopType = popType;
        mParams = params;
        this.codeId = codeId;
    }

}
