/*
 * Base for cache-aware network strategies built on OkGo requests and OkHttp calls. prepareCall
 * creates the single raw call, and a second call throws. prepareCache fills in a default cache key
 * and mode, loads any stored entry and returns it only when it is usable. enqueueRequest sends the
 * call, retries socket timeouts, then converts and caches the body and passes the outcome to
 * notifySuccess or notifyError. The volatile canceled flag is read by both prepareCall and the
 * retry path, so a cancel also stops a call created for a retry.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class CacheRequestCallback<T> implements CacheStrategy<T> {

    protected OkGoCallback<T> callback;
    protected Request<T, ? extends Request> request;
    protected CacheEntity<T> cacheEntity;
    protected Call call;


    protected boolean executed;
    protected volatile boolean canceled;
    /**
     * Counts timeout retries already made; it is compared against the request's retry count, so a
     * count of 2 allows at most two extra calls.
     */
    protected volatile int retryAttempts = 0;

    public CacheRequestCallback(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private void saveCache(Headers headers, T data) {
        // NO_CACHE requests and Bitmap bodies are never stored.
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;
        if (data instanceof Bitmap) return;
        CacheEntity<T> entity = CacheUtils.<T>createEntity(headers, data, request.getCacheMode(), request.getCacheKey());
        // When CacheUtils yields no entry, any entry already stored under this key is removed, so
        // a later prepareCache cannot return it.
        if (entity == null) {
            CacheDatabase.getInstance().removeByKey(request.getCacheKey());
        } else {
            CacheDatabase.getInstance().put(request.getCacheKey(), entity);
        }
    }


    @Override
    public CacheEntity<T> prepareCache() {
        // With no explicit key, the key is generated from the base URL and the URL parameters, so
        // requests that differ only in those share an entry.
        if (request.getCacheKey() == null) {
            request.cacheKey(CacheKeyGenerator.generate(request.getBaseUrl(), request.getParams().urlParamsMap));
        }
        // A missing mode is written back as NO_CACHE, which skips the database lookup below.
        if (request.getCacheMode() == null) request.cacheMode(CacheMode.NO_CACHE);
        CacheMode cacheMode = request.getCacheMode();
        if (cacheMode != CacheMode.NO_CACHE) {
            cacheEntity = (CacheEntity<T>) CacheDatabase.getInstance().getByKey(request.getCacheKey());
            CacheUtils.<T>applyCacheMode(request, cacheEntity, cacheMode);
            // The stored entry is marked expired by comparing its age, under this mode and the
            // request's cache time, against the current time.
            if (cacheEntity != null && cacheEntity.checkExpire(cacheMode, request.getCacheTime(), System.currentTimeMillis())) {
                cacheEntity.setExpire(true);
            }
        }

        /***************************************************** 开始判断缓存逻辑 ***************************************************/
        if (cacheEntity == null || cacheEntity.isExpire() || cacheEntity.getData() == null || cacheEntity.getResponseHeaders() == null) {
            // An expired entry, or one lacking data or headers, is dropped, so a null return means
            // the caller has no usable cached result.
            cacheEntity = null;
        }
        return cacheEntity;
    }


    protected void enqueueRequest() {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a SocketTimeoutException is retried. Any other failure, or a timeout once
                // retryAttempts reaches the retry count, falls through to the error report.
                if (e instanceof SocketTimeoutException && retryAttempts < request.getRetryCount()) {
                    retryAttempts++;
                    // A fresh raw call is taken because an OkHttp Call can be enqueued only once.
                    // The same callback object is reused, so the retry count carries over.
                    CacheRequestCallback.this.call = request.getRawCall();
                    if (canceled) {
                        CacheRequestCallback.this.call.cancel();
                    } else {
                        CacheRequestCallback.this.call.enqueue(this);
                    }
                    return;
                }

                // A canceled call reports nothing, so no error reaches the listener after a
                // cancel.
                if (!call.isCanceled()) {
                    com.lzy.okgo.model.Response<T> result = com.lzy.okgo.model.Response.error(false, call, null, e);
                    notifyError(result);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int responseCode = response.code();
                // A 404 or any 5xx status is reported as a network error without running the
                // converter or touching the cache.
                if (responseCode == 404 || responseCode >= 500) {
                    com.lzy.okgo.model.Response<T> result = com.lzy.okgo.model.Response.error(false, call, response, HttpException.NET_ERROR());
                    notifyError(result);
                    return;
                }
                // When interceptResponse returns true, the response is neither converted, cached
                // nor reported here.
                if (interceptResponse(call, response)) return;


                try {
                    T body = request.getConverter().convertResponse(response);
                    // The cache is written before success is reported. A throwable from conversion
                    // or caching becomes an error result that carries the response.
                    saveCache(response.headers(), body);
                    com.lzy.okgo.model.Response<T> result = com.lzy.okgo.model.Response.success(false, body, call, response);
                    notifySuccess(result);
                } catch (Throwable e) {
                    com.lzy.okgo.model.Response<T> result = com.lzy.okgo.model.Response.error(false, call, response, e);
                    notifyError(result);
                }
            }
        });
    }

    protected void runOnMainThread(Runnable runnable) {
        // Posts the runnable through OkGo's delivery handler.
        com.lzy.okgo.OkGo.getInstance().getDelivery().post(runnable);
    }

    /**
     * Synchronized with the executed flag so that only one raw call is ever created per instance.
     */
    public synchronized Call prepareCall() throws Throwable {
        if (executed) throw HttpException.COMMON("Already executed!");
        executed = true;
        call = request.getRawCall();
        // A cancel requested before preparation takes effect on the new call at once.
        if (canceled) call.cancel();
        return call;
    }

    /**
     * 返回 true 时不再处理该响应
     */
    public boolean interceptResponse(Call call, Response response) {
        // The default lets every response through to normal handling.
        return false;
    }
}
