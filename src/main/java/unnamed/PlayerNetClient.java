package unnamed;

import com.bytedance.sdk.dp.proguard.bu.u117e;
import com.bytedance.sdk.dp.proguard.bu.u11e9;
import com.bytedance.sdk.dp.proguard.bu.u11fb;
import com.bytedance.sdk.dp.proguard.bu.u1467;
import com.bytedance.sdk.dp.proguard.bu.u14ba;
import com.bytedance.sdk.dp.proguard.bu.u1688;
import com.bytedance.sdk.dp.proguard.bu.u97a;
import com.bytedance.sdk.dp.proguard.bu.uec4;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PlayerNetClient extends TTVNetClient {

    /**
     * Media type used for the POST body built from the JSON object.
     */
    private static final u11e9 JSON_MEDIA_TYPE = u11e9.ᘷ("application/json");

    private static u11fb httpClient = null;

    private u14ba currentCall;

    // 0 = idle, 1 = running, 2 = finished, 3 = cancelled
    private int state = 0;

    /**
     * The shared client is built once with double-checked locking; later instances reuse it, so
     * the timeouts here apply to every instance.
     */
    public PlayerNetClient() {
        if (httpClient == null) {
            synchronized (PlayerNetClient.class) {
                if (httpClient == null) {
                    u11fb.u117e builder = RequestFactory.getInstance().getHttpClient().ᑧ();
                    builder.ᘷ(10, TimeUnit.SECONDS);
                    builder.ᒺ(10, TimeUnit.SECONDS);
                    builder.ᓲ(10, TimeUnit.SECONDS);
                    httpClient = builder.ᑎ();
                }
            }
        }
    }

    @Override
    public void startTask(String url, Map<String, String> params, JSONObject obj, int method,
                          TTVNetClient.CompletionListener listener) {
        u1467.u1637 builder = new u1467.u1637();
        builder.ᑎ(url);
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                builder.ᑨ(key, params.get(key));
            }
        }
        // Only method 1 attaches a body; any other value sends no body. A null obj is sent as the
        // text "null".
        if (method == 1) {
            u117e requestBody = u117e.ᘷ(JSON_MEDIA_TYPE, String.valueOf(obj));
            builder.ᘷ(requestBody);
        }

        // Resetting under the class lock lets a client that was cancelled before be started again;
        // cancel() before the next startTask leaves it at 3.
        synchronized (PlayerNetClient.class) {
            state = 0;
        }

        u1467 request = builder.ᒺ();
        enqueueRequest(request, listener);
    }

    private void enqueueRequest(u1467 request, CompletionListener listener) {
        // The lock is class-wide, so all instances contend on it even though each has its own
        // state.
        synchronized (PlayerNetClient.class) {
            // A cancelled or already running client starts nothing and never calls the listener.
            if (state == 3) {
                return;
            }
            if (state == 1) {
                return;
            }
            state = 1;
        }

        currentCall = httpClient.ᅾ(request);
        currentCall.ॺ(new uec4() {
            @Override
            public void ᅾ(u14ba call, IOException e) {
                LG.d("TTPlayerNetwork", "onFailure:", e);
                // Once cancelled, neither callback reaches the listener, so a cancelled request
                // reports nothing.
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
            public void ᘷ(u14ba call, u1688 response) throws IOException {
                synchronized (PlayerNetClient.class) {
                    if (state == 3) {
                        return;
                    }
                    state = 2;
                }
                u97a body = null;
                try {
                    body = response.ޗ();
                    int code = -1;
                    JSONObject jsonObject = null;
                    String msg = null;

                    try {
                        // A body that is not valid JSON yields code -9994 with the parse message
                        // and a null JSON object.
                        String jsonStr = body.ዟ();
                        jsonObject = new JSONObject(jsonStr);
                    } catch (Exception e) {
                        LG.e("TTPlayerNetwork", "onResponse1: ", e);
                        msg = e.toString();
                        code = -9994;
                    }
                    // A non-success HTTP status overrides any parse error, so the listener sees
                    // the status code and message.
                    if (!response.Ꮃ()) {
                        msg = response.ᘮ();
                        code = response.ᑨ();
                    }

                    if (body != null) {
                        body.close();
                    }
                    // already closed; keep the finally block from closing it again
                    body = null;

                    // A null message means both parsing and status succeeded.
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

    /**
     * Sets the state before cancelling the call so a callback racing with this sees 3 and stays
     * silent.
     */
    @Override
    public void cancel() {
        synchronized (PlayerNetClient.class) {
            state = 3;
        }
        u14ba call = currentCall;
        if (call != null && !call.d()) {
            call.c();
        }
    }
}
