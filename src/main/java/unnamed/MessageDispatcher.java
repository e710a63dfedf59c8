/*
 * Delivers CallbackData to a ResultListener through a u113c built on the main Looper with this
 * dispatcher as its callback. post wraps the data in a message whose what is 111, and a filters
 * the incoming messages for the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MessageDispatcher implements com.bytedance.sdk.dp.utils.u113c.u1637 {

    private final com.bytedance.sdk.dp.utils.u113c handler;
    private ResultListener listener;

    private MessageDispatcher() {
        handler = new com.bytedance.sdk.dp.utils.u113c(Looper.getMainLooper(), this);
    }

    public static MessageDispatcher create() {
        return new MessageDispatcher();
    }

    @Override
    public void a(Message msg) {
        // A message is dropped if it arrives before setListener, has another what value, or
        // carries an obj that is not CallbackData.
        if (listener != null && msg.what == 111) {
            if (msg.obj instanceof CallbackData) {
                listener.onResult((CallbackData) msg.obj);
            }
        }
    }

    public void post(CallbackData callBackData) {
        handler.sendMessage(handler.obtainMessage(111, callBackData));
    }

    // 一个结果监听器
    public void setListener(@NonNull ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(CallbackData callBackData);
    }
}
