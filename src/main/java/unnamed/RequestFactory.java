/*
 * Holds the app's single shared OkHttp client and a Handler bound to the main thread. getInstance
 * creates the one instance lazily. initClient must run before getHttpClient, which returns null
 * until then, and calling initClient again replaces the client. newBuilder hands out a fresh
 * FormRequestBuilder per request and needs no instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import okhttp3.Interceptor;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.u144e;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 统一构造 http 请求 {@link RequestFactory}
 */
public class RequestFactory {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile RequestFactory instance;

    private Handler mainHandler;
    private OkHttpClient httpClient;

    private RequestFactory() {
        // Bound to the main looper, so posted work runs on the UI thread no matter which thread
        // first calls getInstance.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static FormRequestBuilder newBuilder() {
        return new FormRequestBuilder();
    }

    public static RequestFactory getInstance() {
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null) {
                    instance = new RequestFactory();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void initClient(List<Interceptor> interceptors) {
        // The File returned here becomes the directory of the response cache below.
        File cacheFile = u144e.ᘷ(InnerManager.getContext());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 20L * 1024 * 1024 is 20,971,520 bytes of response cache.
        builder.cache(new Cache(cacheFile, 20L * 1024 * 1024));
        builder.sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.TRUST_MANAGER);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.dns(HttpClientSetting.get());
        // Added before the caller's interceptors, so it runs first on each request; the order of
        // the list then sets the rest.
        builder.addInterceptor(DefaultInterceptor.get());
        builder.writeTimeout(25, TimeUnit.SECONDS);
        builder.readTimeout(25, TimeUnit.SECONDS);
        for (Interceptor it : interceptors) {
            builder.addInterceptor(it);
        }
        httpClient = builder.build();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

}
