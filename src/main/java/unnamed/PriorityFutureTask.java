/*
 * FutureTask that carries a priority and a type and is ordered so that a higher priority sorts
 * first.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {

    private int priority;
    private int type;

    public PriorityFutureTask(Callable<V> callable, int priority, int type) {
        super(callable);
        this.priority = priority;
        this.type = type;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a PriorityFutureTask causes a ClassCastException.
        return comparePriority((PriorityFutureTask) o);
    }

    public int getType() {
        return type;
    }

    public int comparePriority(PriorityFutureTask another) {
        // The comparison is reversed, so priority 5 against 3 returns -1 and 5 orders before 3.
        if (getPriority() < another.getPriority()) {
            return 1;
        } else if (getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    public int getPriority() {
        return this.priority;
    }

}
