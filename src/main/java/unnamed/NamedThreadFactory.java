/*
 * Creates non-daemon threads in one thread group that is chosen at construction. Each thread's
 * name joins the prefix, a factory number and a per-factory thread counter, and its priority
 * depends on the constructor argument.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带名称前缀的线程工厂，默认前缀为 dpsdk-factory-
 */
public class NamedThreadFactory implements ThreadFactory {

    private final int priority;


    /**
     * This counter is shared by all factories, so each new factory takes the next number; the
     * first two factories built with prefix "io-" name their first threads "io-1-thread-1" and
     * "io-2-thread-1".
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    NamedThreadFactory(int priority, String namePrefix) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        // The security manager's group is used when one is installed; otherwise the group of the
        // thread running the constructor is used.
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(namePrefix)) {
            this.namePrefix = "dpsdk-factory-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        } else {
            this.namePrefix = namePrefix +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 lets the VM choose its default.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon())
            t.setDaemon(false);
        // Only MIN_PRIORITY is applied as requested. Any other argument gives priority 3 if the
        // new thread's priority isn't normal, and NORM_PRIORITY otherwise.
        if (priority == Thread.MIN_PRIORITY) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(3);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
