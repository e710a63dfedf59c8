package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.proguard.bu.u11fb;
import com.bytedance.sdk.dp.proguard.bu.u14f2;
import com.bytedance.sdk.dp.proguard.bu.u1760;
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
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance.
     */
    private static volatile RequestFactory instance;

    private Handler mainHandler;
    private u11fb httpClient;

    private RequestFactory() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static FormRequestBuilder builder() {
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

    /**
     * Returns null until initClient has run.
     */
    public u11fb getClient() {
        return httpClient;
    }

    public void initClient(List<u1760> interceptors) {
        File cacheFile = u144e.ᘷ(InnerManager.getContext());

        u11fb.u117e builder = new u11fb.u117e();
        // Size passed with cacheFile: 20L * 1024 * 1024 = 20,971,520 bytes.
        builder.ᅾ(new u14f2(cacheFile, 20L * 1024 * 1024));
        builder.ཀྵ(new TlsSocketFactory(), TlsSocketFactory.TRUST_MANAGER);
        builder.ᘷ(15, TimeUnit.SECONDS);
        builder.ᐧ(HttpClientSetting.get());
        builder.ᚈ(DefaultInterceptor.get());
        builder.ᓲ(25, TimeUnit.SECONDS);
        builder.ᒺ(25, TimeUnit.SECONDS);
        // Caller interceptors are added after DefaultInterceptor, in list order.
        for (u1760 it : interceptors) {
            builder.ᚈ(it);
        }
        // Each call replaces the previous client.
        httpClient = builder.ᑎ();
    }

    public Handler getHandler() {
        return mainHandler;
    }

}
