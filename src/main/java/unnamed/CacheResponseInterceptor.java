/*
 * OkHttp interceptor that strips a marker header from each request and, if it held the force-cache
 * value and ResponseUtils judges the response cacheable, rewrites that response so it is cached
 * for the longest possible time.
 */
package unnamed;

import com.zzxy.httplibrary.ResponseUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String headerValue = original.header("HEADER");

        //如果带有强制缓存标识，那么改写CacheControl
        boolean forceCache = "NemoCacheResponse".equals(headerValue);

        // The flag was read above, so the marker can be dropped here and is never sent on.
        Request newRequest = original.newBuilder()
                .removeHeader("HEADER")
                .build();

        //继续执行请求
        Response response = chain.proceed(newRequest);

        if (ResponseUtils.isCacheable(response) && forceCache) {
            //将请求设置为Get再保存一份
            Request forceCacheRequest = newRequest.newBuilder()
                    .method("GET", null) //去除body
                    .build();
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + Integer.MAX_VALUE)
                    .request(forceCacheRequest) // 重新设置request
                    .build();
        }
        return response;
    }

}
