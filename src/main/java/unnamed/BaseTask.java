package unnamed;

import android.content.Context;

/**
 * Base for background jobs; running is volatile because it is read from other threads.
 */
public abstract class BaseTask {
    protected String mName;
    protected Context mContext;
    protected volatile boolean running;
    /** The OAID the task has read; null until then. */
    protected volatile String oaid;
    /** Set once execute has made its attempt, whether or not it found an OAID. */
    protected volatile boolean loaded;

    /**
     * 把执行操作放到后台线程
     */
    protected void runOnWorker(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stores the context then runs execute on the worker executor, so callbacks arrive off the
     * calling thread.
     */
    public void start(Context context, final OaidCallback callback) {
        this.mContext = context;
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                execute(callback);
            }
        });
    }

    public abstract String getTag();

    /**
     * 子类的具体实现
     */
    protected abstract void execute(OaidCallback callback);
}
