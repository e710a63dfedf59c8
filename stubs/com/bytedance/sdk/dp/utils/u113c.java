// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Handler that passes messages to a weakly held receiver. */
public class u113c extends Handler {

    private final WeakReference<u1637> receiver;

    public u113c(Looper looper, u1637 receiver) {
        super(looper);
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        u1637 r = receiver.get();
        if (r != null && msg != null) {
            r.a(msg);
        }
    }

    /** Receiver of the handler's messages. */
    public interface u1637 {
        void a(Message msg);
    }
}
