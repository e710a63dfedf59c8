/*
 * Fetches the first feed item for a news detail's group id and category and hands it to a
 * callback. load starts at most one request at a time. release drops the callback and detail, so a
 * result arriving later is discarded and further loads do nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailData;

public class NewsDetailLoader {

    private NewsDetailData detail;
    private String groupId;

    private Callback2 callback;

    public interface Callback2 {
        void onLoaded(ContentItem item);
    }

    /**
     * Set while a request is outstanding and cleared in both result paths, so load can run again
     * afterwards.
     */
    private boolean loading;

    public NewsDetailLoader(NewsDetailData source, Callback2 callback) {
        loading = false;
        this.detail = source;
        this.callback = callback;
        if (source != null) {
            DPWidgetNewsParams params = source.widgetParams;
            this.groupId = source.groupId;
        }
    }

    public void release() {
        this.callback = null;
        this.detail = null;
    }

    public void load() {
        if (this.detail == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        FeedApi api = FeedApi.getInstance();
        ResultCallback5<FeedResponse> resultCallback = new ResultCallback5<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse feedResponse) {
                loading = false;
                if (callback != null) {
                    ContentItem item = null;
                    // Only the first item is passed on; a null response or an empty item list
                    // yields null, the same as an error.
                    if (feedResponse != null && feedResponse.getItems() != null && !feedResponse.getItems().isEmpty()) {
                        item = feedResponse.getItems().get(0);
                    }
                    callback.onLoaded(item);
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                loading = false;
                if (callback != null) {
                    callback.onLoaded(null);
                }
            }
        };
        AppInfo appInfo = AppInfo.create();
        appInfo.setGroupId(groupId);
        appInfo.setCategory(detail.category);
        // groupId comes from the source given at construction, while category and the request
        // extra are read from detail at call time.
        api.requestNewsDetail(resultCallback, appInfo, detail.getRequestExtra());
    }
}
