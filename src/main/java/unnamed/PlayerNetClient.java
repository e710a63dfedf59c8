/*
 * Serves the video engine's network requests through one OkHttpClient shared by every instance.
 * startTask builds the request and resets the state field; enqueueRequest then starts the call and
 * reports the parsed JSON or an Error to the listener. The state field and the class lock let
 * cancel() stop any later listener notification.
 */
package unnamed;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PlayerNetClient extends TTVNetClient {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    private static OkHttpClient httpClient = null;

    private Call currentCall;

    // 0 = idle, 1 = running, 2 = finished, 3 = cancelled
    private int state = 0;

    /**
     * Only the first construction builds the shared client, copied from RequestFactory's client
     * with 10-second timeouts. The second null check under the class lock keeps concurrent
     * constructors from building two.
     */
    public PlayerNetClient() {
        if (httpClient == null) {
            synchronized (PlayerNetClient.class) {
                if (httpClient == null) {
                    OkHttpClient.Builder builder = RequestFactory.getInstance().getHttpClient().newBuilder();
                    builder.connectTimeout(10, TimeUnit.SECONDS);
                    builder.readTimeout(10, TimeUnit.SECONDS);
                    builder.writeTimeout(10, TimeUnit.SECONDS);
                    httpClient = builder.build();
                }
            }
        }
    }

    @Override
    public void startTask(String url, Map<String, String> params, JSONObject obj, int method,
                          TTVNetClient.CompletionListener listener) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Entries in params become request headers, not query parameters.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                builder.addHeader(key, params.get(key));
            }
        }
        // Only method 1 sends a body, obj as JSON, and a null obj is sent as the text "null". Any
        // other value keeps the builder's default GET.
        if (method == 1) {
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, String.valueOf(obj));
            builder.post(requestBody);
        }

        // Resetting to idle lets a finished or cancelled instance start a new request.
        synchronized (PlayerNetClient.class) {
            state = 0;
        }

        Request request = builder.build();
        enqueueRequest(request, listener);
    }

    /**
     * If the state is cancelled or already running, this returns without a call, and the listener
     * is never notified.
     */
    private void enqueueRequest(Request request, CompletionListener listener) {
        synchronized (PlayerNetClient.class) {
            if (state == 3) {
                return;
            }
            if (state == 1) {
                return;
            }
            state = 1;
        }

        // Kept in a field so cancel() can abort the call in flight.
        currentCall = httpClient.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LG.d("TTPlayerNetwork", "onFailure:", e);
                // After cancel() the listener is not told of the failure. Otherwise it gets a
                // -9994 Error carrying the exception text.
                synchronized (PlayerNetClient.class) {
                    if (state == 3) {
                        return;
                    }
                    state = 2;
                }
                if (listener != null) {
                    listener.onCompletion(null, new Error("", -9994, e.toString()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                synchronized (PlayerNetClient.class) {
                    if (state == 3) {
                        return;
                    }
                    state = 2;
                }
                ResponseBody body = null;
                try {
                    body = response.body();
                    // Stays -1 when the body parses and the HTTP status is successful. A missing
                    // body makes body.string() throw, which the catch reports as -9994.
                    int code = -1;
                    JSONObject jsonObject = null;
                    String msg = null;

                    try {
                        String jsonStr = body.string();
                        jsonObject = new JSONObject(jsonStr);
                    } catch (Exception e) {
                        LG.e("TTPlayerNetwork", "onResponse1: ", e);
                        msg = e.toString();
                        code = -9994;
                    }
                    // A non-2xx status overrides any parse error. For example, a 404 with a JSON
                    // body yields that JSONObject plus an Error with code 404 and the status
                    // message.
                    if (!response.isSuccessful()) {
                        msg = response.message();
                        code = response.code();
                    }

                    if (body != null) {
                        body.close();
                    }
                    // already closed; keep the finally block from closing it again
                    body = null;

                    // A null msg means both parsing and the HTTP status succeeded.
                    if (msg == null) {
                        if (listener != null) {
                            listener.onCompletion(jsonObject, null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onCompletion(jsonObject, new Error("", -9994, code, msg));
                        }
                    }
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        });
    }

    @Override
    public void cancel() {
        // The state is set before the call is cancelled, so callbacks that still arrive return
        // early. currentCall is read once into a local for the null and cancelled checks.
        synchronized (PlayerNetClient.class) {
            state = 3;
        }
        Call call = currentCall;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
