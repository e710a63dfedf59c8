// Stand-in for the iFlytek speech SDK (not served here): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays no audio: startSpeaking reports begin, full buffer and progress, then completion without
 * error to its listener on the main thread. stopSpeaking drops the reports still pending.
 */
public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Object currentSession;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    /**
     * The context is ignored and no engine is set up; onInit always reports 0, the SDK's success
     * code, posted to the main thread.
     */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return instance;
    }

    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Always returns 0, the SDK's success code, and the listener hears all four reports without
     * any audio being produced.
     */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final Object session = new Object();
        currentSession = session;
        speaking = true;
        Log.d(TAG, "speak voice=" + parameters.get(SpeechConstant.VOICE_NAME) + " text=" + text);
        if (listener == null) {
            speaking = false;
            return 0;
        }
        final int length = text == null ? 0 : text.length();
        post(session, new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        post(session, new Runnable() {
            @Override
            public void run() {
                listener.onBufferProgress(100, 0, length, null);
            }
        });
        post(session, new Runnable() {
            @Override
            public void run() {
                listener.onSpeakProgress(100, 0, length);
            }
        });
        post(session, new Runnable() {
            @Override
            public void run() {
                if (currentSession == session) {
                    speaking = false;
                    currentSession = null;
                }
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        if (currentSession != null) {
            handler.removeCallbacksAndMessages(currentSession);
            currentSession = null;
        }
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    private void post(Object session, Runnable runnable) {
        handler.postAtTime(runnable, session, android.os.SystemClock.uptimeMillis());
    }
}
