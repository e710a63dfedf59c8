/*
 * One-method predicate over the crash stack frames; CrashFilterChain asks each filter of this kind
 * in turn.
 */
package unnamed;

import java.util.List;

/**
 * Decides from the crash stack (one frame per entry) whether a crash is left out of reporting:
 * accept returns true for a stack that is to be filtered out.
 */
public interface CrashFilter {

    boolean accept(List<String> stack);
}
