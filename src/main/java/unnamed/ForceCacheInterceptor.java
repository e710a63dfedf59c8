/*
 * OkHttp interceptor that, when a request's HEADER header equals a fixed marker, sends a body-less
 * GET that must be answered from the cache instead of the request. Afterwards, if HttpHelper
 * accepts the response and its request method differs from the caller's, the response is rebuilt
 * to point back at the original request.
 */
package unnamed;

import com.zzxy.httplibrary.HttpHelper;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ForceCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 设置缓存标志，默认不启用缓存
        boolean useCache = false;

        if ("NemoForceuseCache".equals(chain.request().header("HEADER"))) {
            useCache = true;
        }

        Request request = chain.request();
        Request cacheRequest = null;

        if (useCache) {
            // The body is dropped and the method forced to GET, so a marked POST is looked up as a
            // cached GET; FORCE_CACHE stops any network fallback.
            cacheRequest = request.newBuilder()
                    .method("GET", null)
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response response = chain.proceed(useCache ? cacheRequest : request);

        // 强制读取缓存，又做多一层判断
        if (HttpHelper.checkResponse(response)
                && !request.method().equals(response.request().method())) {
            // 缓存的response与原始的request不同
            response = response.newBuilder().request(request).build();
        }
        return response;
    }
}
