/*
 * Bridges a request's cache lookup and its network result to a callback, posting every callback
 * call through runOnMainThread. handleCache stores the callback and either serves the cached
 * entity or enqueues the network request. handleError and handleSuccess later use that stored
 * callback.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class CacheCallback<T> extends CacheRequestCallback<T> {
    public CacheCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void handleCache(final CacheEntity<T> entity, OkGoCallback<T> cacheCallback) {
        // handleError and handleSuccess read this field, so handleCache must run first to set it.
        this.callback = cacheCallback;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 请求开始前进行的操作
                callback.onStart(request);
                try {
                    prepareCall();
                } catch (Throwable throwable) {
                    Response<T> error = Response.error(false, call, null, throwable);
                    callback.onError(error);
                    // A failed prepareCall reports the error and stops here, with neither onFinish
                    // nor a network request.
                    return;
                }

                // A cache hit ends the request with onCacheSuccess then onFinish, and the network
                // request is never enqueued.
                if (entity != null) {
                    // 缓存成功的回调
                    Response<T> response = Response.success(true, entity.getData(), call, null);
                    callback.onCacheSuccess(response);
                    callback.onFinish();
                } else {
                    enqueueRequest();
                }
            }
        });
    }

    @Override
    public void handleError(final Response<T> response) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();// 请求结束的方法
            }
        });
    }

    @Override
    public void handleSuccess(final Response<T> success) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(success);
                callback.onFinish();// 请求结束的方法
            }
        });
    }
}
