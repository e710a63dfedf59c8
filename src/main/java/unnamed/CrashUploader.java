/*
 * Sends a crash report as a UTF-8 JSON POST through the shared TaskExecutor and reports the
 * outcome to an UploadCallback. Two checks run first on the caller's thread: network permission
 * and, when requested, a Wi-Fi connection. If either fails, onFailure is called at once and
 * nothing is queued. Local failure codes are negative (-1 network not allowed, -2 not on Wi-Fi, -3
 * an exception while sending), so they never clash with HTTP statuses.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one crash report (the JSON built by CrashProcessor) to the crash server:
 * POST {base}/api/crash/upload with the report as JSON body. HTTP 200 counts as success; any other
 * status goes to onFailure with that status (413 = report too large).
 */
public class CrashUploader {

    private static final String TAG = "Papm.Crash.Uploader";
    private static final String PATH = "api/crash/upload";
    private static final int TIMEOUT = 10000;

    /**
     * Asynchronous; the callback runs on a background thread.
     */
    public static void upload(final JSONObject report, final UploadCallback callback,
                              boolean uploadOnWifi, boolean networkAllowed) {
        // Checked before anything else, so a disallowed network never touches ProcessMonitor or
        // the executor; the callback then runs synchronously on the caller's thread.
        if (!networkAllowed) {
            callback.onFailure(-1, "network not allowed");
            return;
        }
        Application application = ProcessMonitor.getInstance().getApplication();
        // Without an Application the Wi-Fi check is skipped, and the upload goes ahead even when
        // uploadOnWifi is set.
        if (uploadOnWifi && application != null && !isWifi(application)) {
            callback.onFailure(-2, "waiting for wifi");
            return;
        }
        // Everything from here on runs on an executor thread, so the callback results below arrive
        // off the caller's thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("x-sdk-version", "3.3.5");
                    RequestConfig config = RequestConfig.builder()
                            .method("POST")
                            .url(AmiiboServer.url(PATH))
                            .headers(headers)
                            .contentType("application/json; charset=utf-8")
                            .body(report.toString().getBytes(Charset.forName("UTF-8")))
                            .build();
                    // Sends the request and reads the answer with the 10 s timeout. Any exception
                    // in this block, from building the config to reading the answer, ends in
                    // onFailure with -3 and the exception's message.
                    HttpResponse response = new HttpClient().post(config).createReader(TIMEOUT);
                    if (response.getStatusCode() == 200) {
                        callback.onSuccess();
                    } else {
                        // A non-200 status passes the server's body as the message, e.g. 413 with
                        // whatever text the server returned.
                        callback.onFailure(response.getStatusCode(), response.getBody());
                    }
                } catch (Throwable t) {
                    Logger.w(TAG, "upload failed", t);
                    callback.onFailure(-3, String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /**
     * True only for a connected active network of type Wi-Fi; no ConnectivityManager or no active
     * network counts as not Wi-Fi.
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
