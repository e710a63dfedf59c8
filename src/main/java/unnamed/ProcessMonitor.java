/*
 * A process-wide singleton that holds the current process name, start time, crash config and a
 * data directory, and relays Activity lifecycle events. setup, called directly or through either
 * init, must run first: it stores the application, registers the lifecycle relay, collects running
 * process names on a worker thread and picks a storage directory. isMainProcess and
 * getSharedPreferences read the stored application, so they need setup to have run. The relay
 * forwards each event to every listener in the callbacks set while holding that set's lock.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.valdanor.report.AppInfoCache;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：进程监控
 */
public class ProcessMonitor {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile ProcessMonitor instance = null;
    //当前进程名
    private String processName;
    //启动时间
    private long startTime;
    private CrashConfig callback;
    /**
     * Filled on the worker thread posted from setup, so it stays null until that task runs.
     */
    private Set<String> runningProcesses;
    private String dataDir;
    private Application application;
    private ConcurrentHashMap<String, String> keepKeyValues = new ConcurrentHashMap<>();
    /**
     * Listeners the relay forwards to, guarded by locking on the set itself.
     */
    private HashSet<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<Application.ActivityLifecycleCallbacks>();
    /**
     * Set to true on the first resumed Activity and not cleared anywhere in this class.
     */
    private boolean resumed;
    //Activity 的生命周期
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivityCreated(activity, savedInstanceState);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivityStarted(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Set before forwarding and outside the lock, so it is true even when no listeners are
            // registered.
            resumed = true;
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivityResumed(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivityPaused(activity);
                }
            }

        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivityStopped(activity);
                }
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivitySaveInstanceState(activity, outState);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (callbacks) {
                for (Application.ActivityLifecycleCallbacks cl : callbacks) {
                    cl.onActivityDestroyed(activity);
                }
            }
        }
    };

    private ProcessMonitor() {
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two racing threads from each creating one.
     */
    public static ProcessMonitor getInstance() {
        if (null != instance) {
            return instance;
        }

        synchronized (ProcessMonitor.class) {
            if (null != instance) {
                return instance;
            }
            instance = new ProcessMonitor();
        }

        return instance;
    }

    /**
     * Returns an empty set rather than null when the service or the process list is unavailable;
     * names repeated in the list collapse into one entry.
     */
    private Set<String> getRunningProcessNames() {
        Set<String> processes = new HashSet<>();
        ActivityManager activityManager = (ActivityManager) application
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (null == activityManager) {
            return processes;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager
                .getRunningAppProcesses();

        if (null == processInfoList || processInfoList.isEmpty()) {
            return processes;
        }

        for (ActivityManager.RunningAppProcessInfo entry : processInfoList) {
            processes.add(entry.processName);
        }
        return processes;
    }

    public void init(@NonNull Application application, @NonNull CrashConfig callback) {
        String name = DiagnosticUtils.getProcessName(application);
        init(application, name, callback);
    }

    /**
     * Init process monitor with given process name, starting the clock now.
     */
    public void init(@NonNull Application application, @NonNull String processName, @NonNull CrashConfig callback) {
        // elapsedRealtime counts from boot, including deep sleep, so later elapsed times are not
        // affected by wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        setup(application, processName, callback, startTime);
    }

    /**
     * Check whether it is in main process.
     */
    public boolean isMainProcess() {
        // True only when the name equals the package name exactly, so a process named "com.x:push"
        // in package "com.x" is not the main one.
        return processName.equals(application.getPackageName());
    }

    @NonNull
    public SharedPreferences getSharedPreferences() {
        String suffix = DiagnosticUtils.getProcessSuffix(application);
        // The process suffix is built into the file name, so each process reads and writes its own
        // "papm_sp_" preferences file.
        return application.getSharedPreferences("papm_sp_" + suffix, Context.MODE_PRIVATE);
    }

    /**
     * Get current process name.
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * Get data directory.
     */
    public String getDataDir() {
        return this.dataDir;
    }

    public boolean isResumed() {
        return resumed;
    }

    /**
     * Init process monitor with given process name and start time.
     */
    public void setup(@NonNull Application application, @NonNull String processName, @NonNull CrashConfig callback,
                      long startTime) {
        this.application = application;
        this.processName = processName;
        this.callback = callback;
        this.startTime = startTime;
        this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Posted to the work handler so the caller does not wait for the process query.
        ThreadManager.getInstance().getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                runningProcesses = getRunningProcessNames();
            }
        });

        try {
            // Catching Throwable also covers the NullPointerException from getPath when
            // getExternalFilesDir returns null.
            dataDir = application.getExternalFilesDir("papm4sdk").getPath();
        } catch (Throwable t) {
            // Fall back to internal storage when external storage is unavailable.
            dataDir = application.getFilesDir() + File.separator + "papm4sdk";
        }
    }

    public CrashConfig getCallback() {
        return callback;
    }

    public void report(@NonNull String sessionId) {
        // Only stores the session id in the shared AppInfoCache.
        AppInfoCache.getInstance().setSessionId(sessionId);
    }

    public long getElapsedSeconds() {
        // Integer division truncates, so 2999 ms gives 2 seconds; before setup startTime is 0, so
        // this returns time since boot.
        return (SystemClock.elapsedRealtime() - startTime) / 1000;
    }

    public Application getApplication() {
        return application;
    }
}
