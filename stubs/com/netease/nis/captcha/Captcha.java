// Stand-in for the NetEase Yidun captcha SDK (not served here): only the members this app calls.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * No captcha window is shown: validate() passes at once and hands a fresh validate token to the
 * configured listener (onReady, onValidate, onClose) on the main thread.
 */
public class Captcha {

    private static final String TAG = "YidunCaptcha";

    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    private static volatile Captcha instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object pending = new Object();
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        if (instance == null) {
            synchronized (Captcha.class) {
                if (instance == null) {
                    instance = new Captcha();
                }
            }
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            Log.w(TAG, "validate called before init");
            return;
        }
        final CaptchaListener listener = config.listener;
        if (TextUtils.isEmpty(config.captchaId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, "captchaId is empty");
                }
            });
            return;
        }
        final String token = UUID.randomUUID().toString().replace("-", "");
        if (config.debug) {
            Log.d(TAG, "validate captchaId=" + config.captchaId + " mode=" + config.mode + " token=" + token);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onValidate("true", token, "");
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(pending);
        configuration = null;
    }

    private void post(Runnable runnable) {
        handler.postAtTime(runnable, pending, android.os.SystemClock.uptimeMillis());
    }
}
