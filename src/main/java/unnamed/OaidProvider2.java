/*
 * Process-wide singleton that picks an OAID lookup task by device maker, runs it, and keeps the
 * result in the task. init builds a fresh task, then calls getOaid through TaskExecutor. getOaid
 * runs the task only while it holds no value yet, and later calls return the stored one. init and
 * getOaid share the instance lock, so a task cannot be swapped while a lookup runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads the device OAID with the lookup that fits the maker: Huawei/Honor through the OpenIDs
 * service, vivo through its content provider, others (Xiaomi and the MSA-style system API)
 * through IdProviderImpl.
 */
public class OaidProvider2 {

    private static volatile OaidProvider2 instance;
    private BaseTask task;

    private OaidProvider2() {
    }

    public static OaidProvider2 getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (OaidProvider2.class) {
                if (instance == null) {
                    instance = new OaidProvider2();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a lookup in the background; the callback gets the OAID when one is found.
     */
    public void init(Context context, final OaidCallback callback) {
        synchronized (this) {
            // Each init replaces the task and drops any OAID the earlier task found.
            task = createTask();
            // Stores the application context, so the task does not hold on to an activity.
            task.mContext = context.getApplicationContext();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String oaid = getOaid();
                // The callback is skipped when the lookup yields ""; it is never told of a
                // failure.
                if (!TextUtils.isEmpty(oaid) && callback != null) {
                    callback.onOaidLoaded(oaid);
                }
            }
        });
    }

    /**
     * Blocking lookup (binds a service or queries a provider): call it off the main thread. ""
     * before init or when the device has no OAID.
     */
    public synchronized String getOaid() {
        if (task == null) {
            return "";
        }
        // Runs the task when it never ran or left no tag, so an empty result is tried again on the
        // next call.
        if (!task.loaded || TextUtils.isEmpty(task.getTag())) {
            try {
                task.running = true;
                task.execute(null);
            } catch (Throwable t) {
                // Any Throwable, Errors included, is logged and swallowed; loaded is still set,
                // and the method then returns the task's tag or "".
                DebugLogger.logException(t);
            } finally {
                task.running = false;
                task.loaded = true;
            }
        }
        String oaid = task.getTag();
        return oaid == null ? "" : oaid;
    }

    private static BaseTask createTask() {
        // Locale.ROOT keeps the upper-casing independent of locale; a null maker becomes "" and
        // falls through to the default task.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        if (maker.contains("HUAWEI") || maker.contains("HONOR")) {
            return new HuaweiOaidConnection();
        }
        if (maker.contains("VIVO")) {
            return new OaidIdSupplier();
        }
        return new OaidProvider();
    }
}
