package unnamed;

/**
 * Runs the runnable. Whether it runs synchronously or on another thread depends on the
 * implementation.
 */
public interface TaskExecutor {

    void execute(Runnable runnable);

}
