/*
 * A ThreadPoolExecutor that ignores requests to shut down, so once built it keeps accepting and
 * running tasks for the life of the process.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DiscardOnShutdownThreadPool extends ThreadPoolExecutor {
    /**
     * The shared default handler; AbortPolicy throws RejectedExecutionException when the queue is
     * full and the pool is at maximumPoolSize.
     */
    private static final RejectedExecutionHandler abortPolicy = new AbortPolicy();

    public DiscardOnShutdownThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, abortPolicy);
    }

    public DiscardOnShutdownThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                       RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Because shutdown is ignored, the pool never terminates, so awaitTermination waits out its
     * full timeout.
     */
    @Override
    public void shutdown() {
        // do nothing
    }

    /**
     * Hands back an empty list instead of the queued tasks; it interrupts no running worker and
     * drops nothing from the queue.
     */
    @Override
    public List<Runnable> shutdownNow() {
        return new ArrayList<>();
    }
}
