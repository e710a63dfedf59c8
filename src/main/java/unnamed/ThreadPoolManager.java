/*
 * Provides one lazily created, process-wide ThreadPoolExecutor sized from the processor count,
 * whose threads are named by NamedThreadFactory. getExecutor is synchronized, so concurrent first
 * calls still build a single pool.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();  // CPU 核数
    /**
     * With 4 processors this gives 5 core threads and a maximum of 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1; // 核心线程池的数量，同时能够执行的线程数量
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1; // 最大线程池数量，其实是包含了核心线程数量的

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(); // 阻塞队列，等待执行的任务队列
    private static ExecutorService executor;

    /**
     * When the executor rejects a task, DiscardOldestPolicy drops the oldest queued task and
     * retries the new one.
     */
    private static ExecutorService createExecutor() {
        // 空闲线程存活1秒，任务先进入无界的工作队列等待执行
        return new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                1,
                TimeUnit.SECONDS,
                workQueue,
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }

    static class NamedThreadFactory implements ThreadFactory {
        /**
         * poolNumber and threadTotal are static, so they count across every factory instance,
         * while threadNumber restarts at 1 for each factory.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);//线程池编号，从1递增
        private static final AtomicInteger threadTotal = new AtomicInteger(1);//所有线程池的线程总编号

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1); //本线程池内的线程编号，从1递增
        private final String namePrefix;

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-"
                    + poolNumber.getAndIncrement()
                    + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // The first thread of the first factory is named "pool-1-thread-1-threadTotal-1". A
            // stack size of 0 lets the runtime choose its default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement() + "-threadTotal-" + threadTotal.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from the thread that creates it.
            // Both are reset so pool threads are non-daemon and run at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
