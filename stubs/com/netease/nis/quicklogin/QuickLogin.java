// Stand-in for the NetEase Yidun one-pass login SDK (not served here): only the members this app calls.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

/**
 * No operator is reached and no login page opens: prefetch and one-pass answer at once on the main
 * thread, each with a fresh token.
 */
public class QuickLogin {

    private static volatile QuickLogin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String businessId;
    private UnifyUiConfig uiConfig;

    private QuickLogin(Context context, String businessId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.businessId = businessId;
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            synchronized (QuickLogin.class) {
                if (instance == null) {
                    instance = new QuickLogin(context, businessId);
                }
            }
        }
        instance.businessId = businessId;
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        if (listener == null) {
            return;
        }
        final String token = newToken();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberSuccess(token, "***********");
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        if (listener == null) {
            return;
        }
        final String token = newToken();
        final String accessCode = newToken();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenSuccess(token, accessCode);
            }
        });
    }

    /** The stand-in never opens a login page, so there is nothing to close. */
    public void quitActivity() {
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
