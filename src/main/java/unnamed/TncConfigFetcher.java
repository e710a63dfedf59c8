/*
 * Fetches the TNC domain config on a background thread. onSwitchChanged decides whether to start a
 * fetch. fetch then tries the depend's servers in order, sending each a GET with app and device
 * query parameters, and stops at the first JSON answer whose message is "success" and that has a
 * data object. The fetching and lastFetch fields are shared between the calling thread and the
 * worker. fetching is cleared in a finally block, so a fetch that throws does not block the next
 * one.
 */
package unnamed;

import android.os.SystemClock;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the TNC config from the depend's config servers (GET https://{server}/get_domains/v4/,
 * servers tried in order) and hands the answer's "data" object to the callback. Unforced fetches
 * run at most once per interval.
 */
public class TncConfigFetcher {
    /**
     * 10,800 s times 1000 is 10,800,000 ms, so unforced fetches are at least 3 hours apart.
     */
    private static final long MIN_INTERVAL_MS = 10800L * 1000L;

    private final ITNCDepend depend;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private JsonCallback callback;
    private volatile boolean fetching;
    private volatile long lastFetch;

    public TncConfigFetcher(ITNCDepend depend) {
        this.depend = depend;
    }

    public void setCallback(JsonCallback callback) {
        this.callback = callback;
    }

    /**
     * open forces a fetch; otherwise one runs only when the last one is older than the interval.
     */
    public void onSwitchChanged(boolean open) {
        long now = SystemClock.elapsedRealtime();
        // A lastFetch of 0 means this instance has not fetched yet. For example, with lastFetch
        // 1,000,000 and now 5,000,000 the gap is 4,000,000 ms, under 3 hours, so an unforced call
        // returns here.
        if (fetching || (!open && lastFetch > 0 && now - lastFetch < MIN_INTERVAL_MS)) {
            return;
        }
        fetching = true;
        // The interval counts from the start of the attempt, so after a failed unforced fetch the
        // full interval must still pass.
        lastFetch = now;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch();
                } finally {
                    fetching = false;
                }
            }
        }, "tnc-fetch").start();
    }

    private void fetch() {
        String[] servers = depend.getConfigServers();
        if (servers == null) {
            return;
        }
        for (String server : servers) {
            // A server string that does not form a valid https URL is skipped.
            HttpUrl url = HttpUrl.parse("https://" + server + "/get_domains/v4/");
            if (url == null) {
                continue;
            }
            url = url.newBuilder()
                    .addQueryParameter("aid", depend.aid())
                    .addQueryParameter("device_platform", "android")
                    .addQueryParameter("version_code", String.valueOf(depend.versionCode()))
                    .addQueryParameter("device_id", depend.did())
                    .addQueryParameter("sdk", depend.isSdk() ? "1" : "0")
                    .build();
            // try-with-resources closes the response on every path, including the continue
            // statements.
            try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    TNCLog.info("TNCManager", "fetch", "server", server, "code", response.code());
                    continue;
                }
                JSONObject json = new JSONObject(body.string());
                JSONObject data = json.optJSONObject("data");
                // Any answer other than message "success" with a data object moves on to the next
                // server.
                if (!"success".equals(json.optString("message")) || data == null) {
                    TNCLog.info("TNCManager", "fetch", "server", server, "bad answer");
                    continue;
                }
                // The callback runs on the tnc-fetch thread, not on the thread that called
                // onSwitchChanged.
                if (callback != null) {
                    callback.onResult(data);
                }
                return;
            } catch (Exception e) {
                TNCLog.error("TNCManager", "fetch", "server", server, e);
            }
        }
    }
}
