/*
 * Dispatches async tasks to a shared pool from ThreadPoolManager. Delayed tasks first wait on one
 * lazily started HandlerThread, whose handler hands each due task back to the pool instead of
 * running it on its own thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;

/**
 * 用于分发一些异步任务
 */
public class ThreadDispatcher {
    private static final ExecutorService executor = ThreadPoolManager.getExecutor();


    private static ExecutorHandler handler;


    public static void postDelayed(Runnable runnable, long delay) {
        ensureHandler();
        // 将任务加入Handler中 delay后执行
        handler.postDelayed(runnable, delay);
    }

    /**
     * Synchronized on the class so that concurrent first calls start only one HandlerThread and
     * handler.
     */
    private static void ensureHandler() {
        synchronized (ThreadDispatcher.class) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("TExecutorInternal_handlerThread");
                thread.start();
                handler = new ExecutorHandler(thread.getLooper());
            }
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    static class ExecutorHandler extends Handler {
        public ExecutorHandler(Looper looper) {
            super(looper);
        }

        /**
         * There is no super call, so a message without a Runnable callback is dropped.
         */
        @Override
        public void dispatchMessage(Message msg) {
            // 到期的runnable不在Handler线程执行 而是取出来交给线程池
            if (msg.getCallback() != null) {
                executor.execute(msg.getCallback());
            }
        }
    }
}
