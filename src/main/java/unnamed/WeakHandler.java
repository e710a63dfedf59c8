/*
 * Handler that forwards each non-null message to a weakly held listener, so pending messages do
 * not keep the listener reachable. Once the listener is collected, messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<MessageListener> listenerRef;

    /**
     * Uses Handler's no-looper constructor, so it binds to the calling thread's Looper.
     */
    public WeakHandler(MessageListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }
}
