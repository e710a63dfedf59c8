/*
 * Singleton OkHttp interceptor that fills in a missing User-Agent header from the JVM's http.agent
 * property, then hands the request on down the chain.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of the content SDK's http client: gives requests without a User-Agent the
 * platform's one ({@code http.agent}).
 */
public final class DefaultInterceptor implements Interceptor {

    /**
     * Holds no state, so one shared instance serves every client; the private constructor leaves
     * get as the only way to obtain it.
     */
    private static final DefaultInterceptor INSTANCE = new DefaultInterceptor();

    private DefaultInterceptor() {
    }

    public static DefaultInterceptor get() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String agent = System.getProperty("http.agent");
        // A User-Agent already set by the caller wins, and an absent or empty http.agent leaves
        // the request unchanged.
        if (request.header("User-Agent") == null && agent != null && !agent.isEmpty()) {
            request = request.newBuilder().header("User-Agent", agent).build();
        }
        return chain.proceed(request);
    }
}
