/*
 * Holds the registered CrashFilters and answers whether a stack should be dropped by asking them
 * in insertion order until one says yes.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The crash filters added to the crash reporter; a stack is filtered out when any of them accepts
 * it.
 */
public class CrashFilterChain {

    /**
     * Copy-on-write, so add can run while shouldFilter iterates on another thread; the loop sees
     * the list as it was when it began.
     */
    private final List<CrashFilter> filters = new CopyOnWriteArrayList<>();

    public void add(CrashFilter filter) {
        // Null filters are ignored, so the loop never meets one.
        if (filter != null) {
            filters.add(filter);
        }
    }

    public boolean shouldFilter(List<String> stack) {
        for (CrashFilter filter : filters) {
            try {
                if (filter.accept(stack)) {
                    return true;
                }
            } catch (Throwable t) {
                // A filter that throws is logged and counts as not matching; the next filter is
                // still asked.
                Logger.e("Papm.Crash.Filter", "filter threw", t);
            }
        }
        // No filters, or none accepted: the crash is kept.
        return false;
    }
}
