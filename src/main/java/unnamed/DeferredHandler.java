/*
 * Buffers messages and runnables until a private looper thread has its Handler, then replays them
 * with their original deadlines. Callers may post before or after start(). enqueueMessage decides
 * under a shared lock whether a message goes into delayedMessages or straight to the handler. Once
 * prepared, LooperThread publishes the handler under that same lock and posts a FlushTask that
 * drains both queues. removeCallbacks clears a runnable from the buffers and from the live
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DeferredHandler {

    private final Queue<DelayedMessage> delayedMessages = new ConcurrentLinkedQueue<>();
    private final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();

    /**
     * Match test for a buffered DelayedMessage against the runnable given to removeCallbacks. With
     * a null runnable it matches entries whose wrapper, message or callback is null; otherwise
     * only entries whose message callback equals the runnable.
     */
    final static com.bytedance.framwork.core.de.ha.f.a<DelayedMessage, Runnable> delayedRunnableFilter = new com.bytedance.framwork.core.de.ha.f.a<DelayedMessage, Runnable>() {
        /**
         * @return 值为true，表示符合条件
         */
        @Override
        public boolean a(DelayedMessage msg, Runnable runnable) {
            if (runnable == null) {
                return (msg == null || msg.message == null) || msg.message.getCallback() == null;
            }
            return msg != null && msg.message != null && runnable.equals(msg.message.getCallback());
        }
    };

    /**
     * Same match rule as delayedRunnableFilter, applied to raw Message entries in pendingMessages.
     */
    final static com.bytedance.framwork.core.de.ha.f.a<Message, Runnable> messageRunnableFilter = new com.bytedance.framwork.core.de.ha.f.a<Message, Runnable>() {
        /**
         * @return 值为true，表示符合条件
         */
        @Override
        public boolean a(Message message, Runnable runnable) {
            if (runnable == null) {
                return message == null || message.getCallback() == null;
            }
            return message != null && runnable.equals(message.getCallback());
        }
    };

    private final HandlerThread thread;
    private final Object lock = new Object();
    /**
     * Null until the looper thread is prepared; volatile so the unlocked check in enqueueMessage
     * sees the published handler.
     */
    private volatile Handler handler;

    public DeferredHandler(String looperName) {
        this.thread = new LooperThread(looperName);
    }

    private Message obtainMessage(final Runnable runnable) {
        return Message.obtain(this.handler, runnable);
    }

    /**
     * The delay becomes an absolute uptime deadline, with negatives clamped to zero: at uptime
     * 1000 ms a delay of 200 gives 1200, and a delay of -5 gives 1000. A message buffered before
     * start() keeps that deadline.
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        if (delayMillis < 0) delayMillis = 0;
        return enqueueMessage(msg, SystemClock.uptimeMillis() + delayMillis);
    }

    public final boolean post(final Runnable r) {
        return sendMessageDelayed(obtainMessage(r), 0);
    }

    public final void removeCallbacks(final Runnable r) {

        // The scan is skipped when both buffers are empty; otherwise each buffer is handed to f.a
        // with the runnable and its matching filter.
        if (delayedMessages.isEmpty() && pendingMessages.isEmpty()) {
            //空对象，不需要再去找到要删除的对象了
        } else {
            com.bytedance.framwork.core.de.ha.f.a(this.delayedMessages, r, delayedRunnableFilter);
            com.bytedance.framwork.core.de.ha.f.a(this.pendingMessages, r, messageRunnableFilter);
        }
        // Messages already handed to the handler sit in the Looper queue and are removed there
        // instead.
        if (this.handler != null) {
            this.handler.removeCallbacks(r);
        }
    }

    public final boolean postDelayed(final Runnable r, long delayMillis) {
        return sendMessageDelayed(obtainMessage(r), delayMillis);
    }

    public final boolean enqueueMessage(Message msg, long when) {
        // Double-checked: the lock is the one LooperThread holds while assigning the handler. A
        // message is therefore either buffered before the handler is published, and replayed by
        // FlushTask, or sent directly. Buffering reports true.
        if (this.handler == null) {
            synchronized (this.lock) {
                if (this.handler == null) {
                    this.delayedMessages.add(new DelayedMessage(msg, when));
                    return true;
                }
            }
        }
        return this.handler.sendMessageAtTime(msg, when);
    }

    public void start() {
        this.thread.start();
    }

    static class DelayedMessage {
        Message message;
        long time;

        DelayedMessage(Message msg, long time) {
            this.message = msg;
            this.time = time;
        }
    }

    class LooperThread extends HandlerThread {

        LooperThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (DeferredHandler.this.lock) {
                // Runs on the new thread after its Looper is prepared, so new Handler() binds to
                // that Looper.
                DeferredHandler.this.handler = new Handler();
            }
            // Posted before the loop starts, so buffered messages are replayed first.
            DeferredHandler.this.handler.post(new FlushTask());
            // Looper.loop is re-entered after any Throwable, so this method does not return and
            // the thread keeps dispatching.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable t) {
                }
            }
        }
    }

    class FlushTask implements Runnable {

        @Override
        public void run() {
            flushPendingMessages();
            flushDelayedMessages();
        }

        void flushPendingMessages() {
            while (!DeferredHandler.this.pendingMessages.isEmpty()) {
                if (DeferredHandler.this.handler != null) {
                    // Pending messages jump ahead of anything already queued.
                    DeferredHandler.this.handler.sendMessageAtFrontOfQueue(DeferredHandler.this.pendingMessages.poll());
                }
            }
        }

        void flushDelayedMessages() {
            while (!DeferredHandler.this.delayedMessages.isEmpty()) {
                final DelayedMessage message = DeferredHandler.this.delayedMessages.poll();
                if (DeferredHandler.this.handler != null) {
                    // Each delayed message is sent with its stored uptime; a deadline that has
                    // already passed makes it due at once.
                    DeferredHandler.this.handler.sendMessageAtTime(message.message, message.time);
                }
            }
        }
    }
}
