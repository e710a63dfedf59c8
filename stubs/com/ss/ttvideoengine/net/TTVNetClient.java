// Stand-in for the TTVideoEngine video SDK (not served here): only the members this app calls.
package com.ss.ttvideoengine.net;

import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.util.Map;

/**
 * Network client the engine fetches play info with; the host supplies the implementation.
 */
public abstract class TTVNetClient {

    public interface CompletionListener {
        void onCompletion(JSONObject json, Error error);
    }

    public abstract void startTask(String url, Map<String, String> headers, JSONObject body, int method,
                                   CompletionListener listener);

    public void cancel() {
    }
}
