/*
 * Requests the network first and, when that fails, delivers cached data as a success if a cache
 * entry exists, otherwise the error. requestAsync stores the callback, then on the main thread
 * calls onStart, prepares the call and enqueues it. The network outcome then reaches handleSuccess
 * or handleError, which post the result and onFinish to the main thread.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 描述：先请求网络，请求失败时若有缓存则回调缓存数据
 */
public class CacheAndNetworkCallback<T> extends CacheRequestCallback<T> {

    public CacheAndNetworkCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void requestAsync(CacheEntity<T> cacheEntity, OkGoCallback<T> callback) {
        // Stored in the field because handleError and handleSuccess read it later, after the
        // network result arrives.
        this.callback = callback;

        //网络请求之前回调，已经在主线程了
        runOnMainThread(new Runnable() {//请求网络
            @Override
            public void run() {
                CacheAndNetworkCallback.this.callback.onStart(request);
                try {
                    prepareCall();
                } catch (Throwable throwable) {
                    // false marks this error as not coming from cache; this path returns without
                    // calling onFinish.
                    com.lzy.okgo.model.Response<T> error = Response.error(false, call, null, throwable);
                    CacheAndNetworkCallback.this.callback.onError(error);
                    return;
                }
                //network
                enqueueRequest();
            }
        });
    }

    @Override
    public void handleError(final Response<T> error) {
        if (cacheEntity != null) {
            // true marks the response as served from cache, while the raw call and response of the
            // failed request are kept.
            final Response<T> cacheResult = Response.success(true, cacheEntity.getData(), error.getRawCall(), error.getRawResponse());
            //缓存数据回调
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //回调
                    callback.onCacheSuccess(cacheResult);
                    // onFinish sits in the same runnable so it runs right after the result
                    // callback.
                    callback.onFinish();
                }
            });
        } else {
            //网络错误回调
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                    callback.onFinish();
                }
            });
        }
    }

    @Override
    public void handleSuccess(final Response<T> success) {
        //回调
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(success);
                callback.onFinish();
            }
        });
    }
}
