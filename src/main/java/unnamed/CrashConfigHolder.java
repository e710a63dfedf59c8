/*
 * Sets up crash reporting for the current process and keeps the state it shares. The static init()
 * runs only after ProcessMonitor has an application and a config; it installs a default
 * uncaught-exception handler that wraps the previous one, then chains work on the work handler.
 * That chain records the previous start time, hops through the main looper before signalling
 * readiness and uploading cached crash files, and after 10 seconds prunes old date keys and, in
 * the main process only, listens for connectivity to retry uploads. Caught exceptions are queued
 * on the same handler once initialized is set.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valdanor.crash.ExceptionBean;
import com.valdanor.crash.CrashProcessor;
import com.valdanor.crash.LaunchRecord;
import com.valdanor.pinduoduo.apm4sdk.crash.service.CrashReportIntentService;
import com.valdanor.report.AppInfoCache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class CrashConfigHolder {

    private static final String LOGTAG = "Papm.Crash.Plugin";

    /**
     * Volatile so the unlocked first read in getInstance sees a fully built object published by
     * another thread.
     */
    private static volatile CrashConfigHolder instance = null;
    /**
     * Built on the first getTombstonePath call and reused afterwards; nothing here resets it.
     */
    private static String tombstonePath = null;

    private CrashCallback callback;
    private Handler handler;

    /**
     * Set at the end of init(callback); volatile because logHandledThrowable reads it on whichever
     * thread reports.
     */
    private volatile boolean initialized = false;

    /**
     * -1 means not loaded yet; once loaded it holds the stored previous start time, or 0 when none
     * was stored.
     */
    private long lastStartTime = -1;

    /**
     * Looks for the ":report" process by case-insensitive name match; a missing ActivityManager, a
     * failing or empty process list all count as not alive.
     */
    public static boolean isReportProcessAlive() {
        Application app = ProcessMonitor.getInstance().getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> infos = null;
        try {
            infos = am.getRunningAppProcesses();
        } catch (Throwable t) {
            Logger.d(LOGTAG, "", t);
        }
        if (infos == null || infos.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info == null) {
                continue;
            }
            if ("com.valdanor.pinduoduo:report".equalsIgnoreCase(info.processName)) {
                return true;
            }
        }

        return false;
    }

    // True in hour 00 while the current minute is not past a random bound.
    public static boolean isFirstHalfHourOfDay() {
        String hour = new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        int minutes = 0;
        try {
            // If parsing fails, minutes stays 0, which passes every random bound.
            minutes = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
        } catch (Exception ignore) {
        }

        Logger.i(LOGTAG, "isFirstHalfHourOfOneDay hour is: " + hour + " ,minutes: " + minutes);
        // A new bound from 0 to 59 is drawn on each call, so at 00:30 the check passes about half
        // the time (bounds 30..59, 30 of 60) and at 00:59 one time in 60.
        int randomMinutes = new Random().nextInt(60);

        return "00".equals(hour) && minutes <= randomMinutes;
    }

    public static long getAppStartTime() {
        return ProcessMonitor.getInstance().getCallback().getStartTime();
    }

    private CrashConfigHolder() {
        ProcessMonitor.getInstance().getCallback();
    }

    /**
     * Double-checked locking: only the first callers contend for the class lock, and later calls
     * return the volatile field without locking.
     */
    public static CrashConfigHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (CrashConfigHolder.class) {
            if (instance != null) {
                return instance;
            }
            instance = new CrashConfigHolder();
            return instance;
        }
    }

    /**
     * Passed to the UncaughtHandler built in installUncaughtExceptionHandler; addFilter adds to
     * the config's filters, not to this set.
     */
    private Set<CrashListener> crashFilters = new HashSet<>();

    private final LaunchStats launchStats = new LaunchStats();

    /**
     * Starts the crash plugin once ProcessMonitor has been set up; later calls, and calls before
     * that setup, do nothing.
     */
    public static void init() {
        final CrashConfigHolder holder = getInstance();
        // Locking on the holder makes the initialized check and init(callback) one step, so two
        // concurrent callers cannot both install a handler.
        synchronized (holder) {
            if (holder.initialized || ProcessMonitor.getInstance().getApplication() == null
                    || ProcessMonitor.getInstance().getCallback() == null) {
                return;
            }
            holder.init(new CrashCallback() {
                @Override
                public void onReady() {
                    Logger.i(LOGTAG, "crash plugin ready in " + ProcessMonitor.getInstance().getProcessName());
                }
            });
        }
    }

    /**
     * The host's crash config given to ProcessMonitor; null before ProcessMonitor.init.
     */
    public static CrashConfig getConfig() {
        return ProcessMonitor.getInstance().getCallback();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Crashes whose stack the filter accepts are not reported. Needs ProcessMonitor.init first,
     * since the filters live in its config.
     */
    public void addFilter(CrashFilter filter) {
        CrashConfig config = getConfig();
        if (config == null) {
            Logger.i(LOGTAG, "addFilter before ProcessMonitor init, ignored.");
            return;
        }
        config.getFilter().add(filter);
    }

    /**
     * Reports an exception that was caught (not a crash); dropped until the plugin is started.
     */
    public void reportException(Throwable throwable) {
        logHandledThrowable(throwable);
    }

    public LaunchStats getLaunchStats() {
        return launchStats;
    }

    /**
     * Has no guard of its own: each call wraps the current default handler again, so the static
     * init() is the path that runs it at most once.
     */
    public void init(@NonNull CrashCallback callback) {
        this.callback = callback;

        // Installed synchronously, before any posted setup, so crashes during the deferred steps
        // are already caught.
        installUncaughtExceptionHandler();

        // Assigned before initialized is set at the end, so logHandledThrowable never posts to a
        // null handler.
        handler = ThreadManager.getInstance().getWorkHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadLastStartTime();

                // Bouncing through the main looper and back means onReady and the launch upload
                // run only after the main thread has handled the messages queued ahead of this
                // one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                printPapmFiles();

                                CrashConfigHolder.this.callback.onReady();
                                // With isLaunch true, cached files are checked only when the
                                // report process is not running.
                                uploadCachedCrashAndAnrInfo(true);
                            }
                        });
                    }
                });

                // The 10-second delay counts from when this first work runnable runs, not from the
                // init call.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            clearExpiredSpKeys();

                            AppInfoCache.getInstance().init();

                            registerNetworkReceiver();
                        } catch (Throwable t) {
                            Logger.e(LOGTAG, "", t);

                            // If any delayed setup step throws, a non-launch upload still runs,
                            // which ignores whether the report process is alive.
                            uploadCachedCrashAndAnrInfo(false);
                        }
                    }
                }, 10 * 1000L);
            }
        });
        // Set before the posted work runs, so exceptions reported right after init are accepted
        // and queue behind the setup tasks.
        initialized = true;
    }

    private void installUncaughtExceptionHandler() {
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler, possibly null, is wrapped rather than replaced.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(exceptionHandler, crashFilters));
    }

    /**
     * Runs once per instance: it keeps the stored value as the previous start, then stores the
     * current time for the next launch; apply() writes asynchronously.
     */
    private void loadLastStartTime() {
        if (lastStartTime != -1L) {
            return;
        }
        synchronized (this) {
            if (lastStartTime != -1L) {
                return;
            }
            lastStartTime = ProcessMonitor.getInstance().getSharedPreferences()
                    .getLong("process_last_start_time", 0);
            ProcessMonitor.getInstance().getSharedPreferences()
                    .edit()
                    .putLong("process_last_start_time", System.currentTimeMillis())
                    .apply();
        }
    }

    /**
     * Uses the text after the last colon, so a process named "pkg:report" gives "report"; a name
     * without a colon, or a null name, gives "main".
     */
    public static String getProcessTag() {
        String crashFilePathTag = "main";
        String process = ProcessMonitor.getInstance().getProcessName();
        if (process == null) {
            crashFilePathTag = "main";
            Logger.i(LOGTAG, "getProcessName null.");
        } else if (process.contains(":")) {
            crashFilePathTag = process.substring(process.lastIndexOf(":") + 1);
        }
        return crashFilePathTag;
    }

    /**
     * Yields <dataDir>/tombstone/<tag>/ with a trailing separator; an empty cached value counts as
     * unset and is rebuilt.
     */
    public static String getTombstonePath() {
        if (TextUtils.isEmpty(tombstonePath)) {
            String tag = getProcessTag();
            try {
                tombstonePath = ProcessMonitor.getInstance().getDataDir() + File.separator
                        + "tombstone"
                        + File.separator + tag + File.separator;
            } catch (Throwable e) {
                tombstonePath = ProcessMonitor.getInstance().getDataDir() + File.separator
                        + "tombstone"
                        + File.separator + tag + File.separator;
            }
        }

        return tombstonePath;
    }

    // Keys are dates; removes the keys of the earlier days of the current month.
    private void clearExpiredSpKeys() {
        try {
            String date = DiagnosticUtils.currentDate();
            // The date is read as six characters of year and month followed by the day, so a day
            // part of 17 gives dayKey 17.
            int dayKey = Integer.parseInt(date.substring("YYYYMM".length()));
            SharedPreferences.Editor editor = ProcessMonitor.getInstance().getSharedPreferences().edit();
            // For dayKey 17 this removes YYYYMM16 down to YYYYMM01, zero-padding single digits;
            // keys from earlier months keep their different prefix and are not touched.
            for (int i = 1; i < dayKey; i++) {
                String dateFormat;
                int removeDayKey = dayKey - i;
                if (removeDayKey < 10) {
                    dateFormat = "0" + removeDayKey;
                } else {
                    dateFormat = removeDayKey + "";
                }

                String removeKeyDate = date.substring(0, "YYYYMM".length()) + dateFormat;
                Logger.logVerbose(LOGTAG, "clearExpiredSpKey date is: " + removeKeyDate);
                editor.remove(removeKeyDate);
            }
            // commit() writes synchronously, which is acceptable here because this runs on the
            // work thread.
            editor.commit();
        } catch (Throwable t) {
            Logger.i(LOGTAG, Log.getStackTraceString(t));
        }
    }

    private void registerNetworkReceiver() {
        if (!ProcessMonitor.getInstance().isMainProcess()) {
            return;
        }
        Logger.i(LOGTAG, "registerNetworkChangeBroadcastReceiver.");
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        Context appContext = ProcessMonitor.getInstance().getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // onReceive runs on the main thread, so the network check and upload are moved
                // onto the work handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean connected = NetworkStatusUtils.isNetworkAvailable(appContext);
                        Logger.i(LOGTAG, "receive CONNECTIVITY_CHANGE broadcast connected: " + connected);
                        if (!connected) {
                            return;
                        }
                        uploadCachedCrashAndAnrInfo(false);
                    }
                });
            }
        };
        appContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * The do/while(false) is a breakable block: inside the random window after midnight nothing is
     * uploaded; otherwise launch calls check cached files only when the report process is absent,
     * and other calls always check.
     */
    private void uploadCachedCrashAndAnrInfo(boolean isLaunch) {
        Logger.i(LOGTAG, "uploadCachedCrashAndAnrInfo, isLaunch: " + isLaunch);

        String tag;
        do {
            if (isFirstHalfHourOfDay()) {
                tag = "uploadCachedCrashAndAnrInfo, isFirstTenMinutesOfOneDay return.";
                break;
            }

            boolean reportAlive = isReportProcessAlive();
            if (!isLaunch || !reportAlive) {
                CrashProcessor.checkCachedCrashFiles();
            }
            tag = "uploadCachedCrashAndAnrInfo report process alive: " + reportAlive;

        } while (false);

        Logger.i(LOGTAG, tag);
    }

    /**
     * Wraps value, the bean's crash stacks and name in a LaunchRecord sent to
     * CrashReportIntentService; any Throwable, including one from startService, gives false.
     */
    public static boolean startReportService(ExceptionBean exceptionBean, String value, String name) {
        try {
            Application application = ProcessMonitor.getInstance().getApplication();
            LaunchRecord launchRecord = LaunchRecord.create(value, exceptionBean.getCrashStacks(), name);
            Intent service = new Intent();
            service.setClass(application, CrashReportIntentService.class);
            service.setAction("papm.crash.service.action.crashReport");
            service.putExtra("crashIntent", launchRecord);
            application.startService(service);

            Logger.i(LOGTAG, "startReportService.");
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * Runs only in the process whose name equals the package name.
     */
    private  void printPapmFiles() {
        String packageName = ProcessMonitor.getInstance().getApplication().getPackageName();
        String processName = ProcessMonitor.getInstance().getProcessName();
        if (!packageName.equalsIgnoreCase(processName)) {
            return;
        }

        File papmDirectory;
        try {
            papmDirectory = ProcessMonitor.getInstance().getApplication().getExternalFilesDir("papm");
        } catch (Throwable t) {
            // The internal files/papm fallback is used only when getExternalFilesDir throws; a
            // null result ends the listing below.
            papmDirectory = new File(ProcessMonitor.getInstance().getApplication().getFilesDir() + File.separator + "papm");
        }

        if (papmDirectory == null) {
            return;
        }

        List<String> files = FileUtils.listFiles(papmDirectory);
        if (files == null || files.isEmpty()) {
            return;
        }

        Logger.i(LOGTAG, "printFilesOfPapm: \n");
        for (String fp : files) {
            // Entries whose path contains "placeholder" are left out of the log.
            if (fp.contains("placeholder")) {
                continue;
            }
            Logger.i(LOGTAG, fp);
        }
    }

    public void logHandledThrowable(final Throwable throwable) {
        if (throwable == null) {
            Logger.i(LOGTAG, "logHandledThrowable, e is null, return.");
            return;
        }

        if (!initialized) {
            Logger.i(LOGTAG, "logAopThrowable, CrashPlugin not init, return.");
            return;
        }

        // Captured on the calling thread before posting, so the upload names the thread that
        // caught the exception rather than the worker.
        final Thread currentThread = Thread.currentThread();
        Logger.i(LOGTAG, "logHandledThrowable: " + throwable.getMessage());
        handler.post(new Runnable() {
            @Override
            public void run() {
                CrashProcessor.uploadCaughtException(throwable, currentThread, "handled");
            }
        });
    }

    @NonNull
    public CrashCallback getCallback() {
        return callback;
    }

}
