/*
 * Mutable parameter holder for a share request, holding a count, title, scale, feed config,
 * listener and mode, with chaining setters. copy builds a new instance field by field through
 * those setters.
 */
package unnamed;

import com.bytedance.sdk.dp.host.core.base.BaseComponent;

import java.util.Map;

public class ShareRequest {

    public interface Listener {

        void onSuccess(BaseComponent result);

        void onFailure(BaseComponent error);

        void onResult(boolean result, Map<String, Object> extra);
    }

    /**
     * Defaults used by create(): count 1, mode 0, no config.
     */
    public int count = 1;
    public String title = "";
    public float scale;
    public FeedConfig config = null;
    public Listener listener;
    public int mode = 0;

    public static ShareRequest create() {
        return new ShareRequest();
    }

    /**
     * This is a shallow copy: the listener and config references are shared with other. A null
     * argument throws NullPointerException.
     */
    public static ShareRequest copy(ShareRequest other) {
        ShareRequest request = ShareRequest.create();
        request.setScale(other.scale);
        request.setListener(other.listener);
        request.setCount(other.count);
        request.setTitle(other.title);
        request.setConfig(other.config);
        request.setMode(other.mode);
        return request;
    }

    public ShareRequest setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ShareRequest setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public ShareRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ShareRequest setConfig(FeedConfig config) {
        this.config = config;
        return this;
    }

    public ShareRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareRequest setCount(int count) {
        this.count = count;
        return this;
    }

}
