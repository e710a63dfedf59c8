/*
 * Base for fluent request builders. Subclasses bind T to their own type, so each setter returns
 * the concrete builder for chaining. The builder collects a url, query params, headers, a tag and
 * retry counters, and dispatchError reports failures through RequestFactory's main handler.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder2<T extends RequestBuilder2> {
    protected String url;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected Object tag;
    protected int retryCount = 0;
    protected int attempt = 0;

    /**
     * A null callback is skipped. Otherwise, on the main thread, onError is always followed by
     * onComplete, and each receives this builder.
     */
    protected void dispatchError(ResponseCallback callback, int code, String message, Throwable throwable) {
        if (callback == null) {
            return;
        }
        RequestFactory.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(RequestBuilder2.this, code, message, throwable);
                    callback.onComplete(RequestBuilder2.this);
                }
            }
        });
    }


    /**
     * Maps are created on first use as LinkedHashMaps, so insertion order is kept and a repeated
     * key replaces the earlier value. After setParams, addParam writes into the map that was
     * passed in.
     */
    public T  addParam(String key,String value){
        if(params==null){
            params = new LinkedHashMap<>();
        }
        params.put(key,value);
        return (T) this;
    }

    public T addHeader(String key,String value){
        if(headers==null){
            headers = new LinkedHashMap<>();
        }
        headers.put(key,value);
        return (T) this;
    }
    public T setParams(Map<String, String> params) {
        this.params = params;
        return  (T) this;
    }

    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    public T setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return  (T) this ;
    }
}
