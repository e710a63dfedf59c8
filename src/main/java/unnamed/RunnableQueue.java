package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects runnables and runs them in one batch. It has no locking, so it is meant for use from
 * one thread.
 */
class RunnableQueue {

    private boolean running;
    private List<Runnable> pending;

    public boolean isEmpty() {
        return pending == null || pending.isEmpty();
    }

    public void add(Runnable runnable) {
        if (pending == null) {
            pending = new ArrayList<>();
        }
        pending.add(runnable);
    }

    public void runAll() {
        // Guards against re-entry: a runnable that calls runAll during a run returns at once.
        if (running) {
            return;
        }
        if (isEmpty()) {
            return;
        }
        running = true;
        // The loop iterates over a copy, so a runnable that calls add does not break the
        // iteration. Only the batch is removed below; anything added during the run waits for the
        // next runAll.
        List<Runnable> items = new ArrayList<>(pending);
        for (Runnable item : items) {
            // If a runnable throws, running stays true and every later runAll call returns without
            // doing anything.
            item.run();
        }
        pending.subList(0, items.size()).clear();
        running = false;
    }

    public void clear() {
        if (isEmpty()) {
            return;
        }
        pending.clear();
    }
}
