/*
 * Builds the SDK's thread pools: a single-thread scheduler for delayed work plus fixed-size pools
 * for API, default and log tasks, each with its own thread name prefix. Pool sizes come from the
 * processor count. The pending-task queues are static, so executors created by repeated calls to
 * one factory method share a single queue.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int KEEP_ALIVE_TIME = 5;
    /**
     * Half the processors plus one, never below 4: 8 CPUs give 5, while 2 CPUs give 2, which is
     * raised to 4.
     */
    private static final int DEFAULT_POOL_SIZE = CPU_COUNT / 2 + 1 < 4 ? 4 : CPU_COUNT / 2 + 1;
    private static final int API_POOL_SIZE = CPU_COUNT / 2 + 1 < 4 ? 4 : CPU_COUNT / 2 + 1;
    private static final int LOG_POOL_SIZE = CPU_COUNT / 2 + 1 < 4 ? 4 : CPU_COUNT / 2 + 1;

    /**
     * With no comparator, a PriorityBlockingQueue orders its elements by natural ordering, so any
     * task that gets queued must be Comparable.
     */
    private static final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();
    private static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();

    public static ScheduledExecutorService newDelayExecutor() {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(1, "dpsdk-delay-thread-"));
    }

    public static ThreadPoolExecutor newApiExecutor() {
        return new ThreadPoolExecutor(API_POOL_SIZE, API_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, apiQueue,
                new NamedThreadFactory(5, "dpsdk-api-thread-"));
    }

    public static ThreadPoolExecutor newDefaultExecutor() {
        return new ThreadPoolExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, defaultQueue,
                new NamedThreadFactory(5, "dpsdk-default-thread-"));
    }

    public static ThreadPoolExecutor newLogExecutor() {
        return new ThreadPoolExecutor(LOG_POOL_SIZE, LOG_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, apiQueue,
                new NamedThreadFactory(5, "dpsdk-log-thread-"));
    }
}
