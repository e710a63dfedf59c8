/*
 * Turns a Java throwable into a JSON crash report, then either stores it for later upload or sends
 * it at once. For an uncaught crash, onJvmCrashHappened builds an ExceptionBean from the throwable
 * and lets the configured filter drop it. If it passes, the report is built through
 * buildJavaCrashJson, written to a file, and the path goes to the report service before listeners
 * are told. checkCachedCrashFiles later reads those files back in the main process, applies daily,
 * interval and age limits, and uploads them. uploadCaughtException builds the same report for a
 * handled exception and uploads it directly without writing a file. Upload limits are keyed by a
 * type number: 1 for stored crash files and 3 for caught exceptions.
 */
package com.valdanor.crash;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.utils.AppUtils;
import com.valdanor.report.AppInfoBuilder;
import com.valdanor.report.DeviceInfoBuilder;
import com.valdanor.report.RuntimeInfoBuilder;
import com.valdanor.report.StackFrameBuilder;
import com.valdanor.report.ThreadInfoBuilder;
import com.valdanor.report.ThreadedReportBuilder;
import com.valdanor.report.AppInfoCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CrashConfig;
import unnamed.CrashConfigHolder;
import unnamed.CrashFileUtils;
import unnamed.CrashListener;
import unnamed.CrashUploadUtils;
import unnamed.CrashUploader;
import unnamed.DiagnosticUtils;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.ProcessMonitor;
import unnamed.SizeFormatter;
import unnamed.StorageUtils;
import unnamed.UploadCallback;

public class CrashProcessor {

    static {
        // Runs once, when the class is first loaded, so the config holder is set up before any
        // static method here reads getConfig, getCurrentTime or startReportService.
        CrashConfigHolder.init();
    }

    /**
     * Returns a JSON array whose slot 0 is always the crashing thread, marked true, with frames
     * parsed from the bean's stored stack text. Every other live thread with a non-empty stack
     * follows, marked false.
     */
    private static JSONArray buildThreadStacks(ExceptionBean exceptionBean) {
        JSONArray threads = new JSONArray();
        JSONArray crashThreadStackFrames = new JSONArray();
        // The stored stacks are one frame per line with the leading "at " already removed by
        // buildCrashBean, so each line becomes one frame. The frame index counts up from 0 in line
        // order.
        String[] stackTraceElements = exceptionBean.getCrashStacks().split("\n");
        int l = 0;
        for (String stackTraceElement : stackTraceElements) {
            crashThreadStackFrames.put(StackFrameBuilder.buildStackFrame(stackTraceElement, "", l++));
        }
        // The crashing thread's display name is "name:id"; for example a thread "main" with id 2
        // becomes "main:2". Other threads use their plain name.
        JSONObject crashThread = ThreadInfoBuilder.buildThreadInfo(
                exceptionBean.getCrashThreadId(),
                crashThreadStackFrames.length(),
                exceptionBean.getCrashThreadName() + ":" + exceptionBean.getCrashThreadId(),
                true,
                crashThreadStackFrames
        );
        try {
            // put(0, ...) writes into an empty array, so the crash thread is the first element
            // before any live threads are appended.
            threads.put(0, crashThread);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Live stacks are sampled now, on the calling thread, not at the moment of the throw.
        // Skipping is by name only, so every thread that shares the crash thread's name is left
        // out.
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (exceptionBean.getCrashThreadName().equals(entry.getKey().getName())) {
                continue;
            }
            JSONArray stackFrames = new JSONArray();
            StackTraceElement[] elements = entry.getValue();
            int idx = 0;
            for (StackTraceElement elem : elements) {
                stackFrames.put(StackFrameBuilder.buildStackFrame(elem.toString(), "", idx++));
            }
            // Threads that report no frames are not added.
            if (stackFrames.length() > 0) {
                threads.put(ThreadInfoBuilder.buildThreadInfo(
                        entry.getKey().getId(),
                        stackFrames.length(),
                        entry.getKey().getName(),
                        false,
                        stackFrames)
                );
            }
        }
        return threads;
    }

    /**
     * Runs for an uncaught Java crash. Listener extra data is gathered into the bean first; the
     * listeners' onCrash is called only after the report file is saved and the report service
     * started. A filtered crash returns before any file is written or listener called.
     */
    public static void onJvmCrashHappened(Thread thread, Throwable throwable, Set<CrashListener> listeners) {
        ExceptionBean exceptionBean = buildCrashBean(throwable, thread, listeners);
        Logger.i("Papm.Crash.Processor", "onJvmCrashHappened: " + exceptionBean);
        // If the filter itself throws, the error is logged and the crash is still processed as
        // unfiltered.
        try {
            List<String> stacks = Arrays.asList(exceptionBean.getCrashStacks().split("\n"));
            if (CrashConfigHolder.getConfig().getFilter().shouldFilter(stacks)) {
                Logger.i("Papm.Crash.Processor", "onJvmCrashHappened crash be filter, return.");
                return;
            }
        } catch (Throwable throwable1) {
            Logger.e("Papm.Crash.Processor", "onJvmCrashHappened throw exception", throwable1);
        }

        JSONObject javaCrashJson = buildJavaCrashJson("java", exceptionBean, throwable);
        if (javaCrashJson == null) {
            Logger.i("Papm.Crash.Processor", "onJvmCrashHappened javaCrash is null, return.");
            return;
        }
        // The report is tagged "java". That prefix is what checkCachedCrashFiles later tests with
        // startsWith("java") when it rewrites a file after a 413 reply.
        String filePath = saveCrashInfoToFile(javaCrashJson, "java", CrashConfigHolder.getCurrentTime());
        Logger.i("Papm.Crash.Processor", "onJvmCrashHappened saveCrashInfo2File: " + filePath);
        CrashConfigHolder.startReportService(exceptionBean, filePath, "java");
        notifyCrashListeners(exceptionBean, listeners);
    }

    /**
     * Returns null when the file bytes are null or the text is not JSON. If the JSON parses but
     * lacks content or crashInfoBase, the parsed object is still returned, only without
     * reportTime, because msgObj is already set when the later lookup throws.
     */
    public static JSONObject readCrashFile(File file) {
        JSONObject msgObj = null;
        try {
            byte[] bytes = FileUtils.readBytes(file);
            if (bytes == null) {
                return null;
            }
            String text = new String(bytes, Charset.forName("UTF-8"));
            msgObj = new JSONObject(text);
            JSONObject content = msgObj.getJSONObject("content");
            JSONObject base = content.getJSONObject("crashInfoBase");
            // reportTime is stamped in seconds at read time, so a file read twice gets a fresh
            // value each time. The current time is in milliseconds here, since it is divided by
            // 1000.
            base.put("reportTime", CrashConfigHolder.getCurrentTime() / 1000);
            content.put("crashInfoBase", base);
            msgObj.put("content", content);
        } catch (Throwable e) {
            Logger.w("Papm.Crash.Processor", "", e);
        }
        return msgObj;
    }

    public static String saveCrashInfoToFile(JSONObject javaCrash, String prefix, long crashTime) {
        File f = CrashFileUtils.getCrashFile(ProcessMonitor.getInstance().getApplication(), prefix, crashTime);
        // On Android the default charset of getBytes() is UTF-8, which matches the UTF-8 decoding
        // in readCrashFile.
        FileUtils.writeBytes(javaCrash.toString().getBytes(), f);
        return f.getPath();
    }

    /**
     * Only the main process drains the crash directory, so two processes don't upload the same
     * file. Files are handled in ascending name order.
     */
    public static void checkCachedCrashFiles() {
        Application application = ProcessMonitor.getInstance().getApplication();
        if (!DiagnosticUtils.isMainProcess(application)) {
            Logger.i("Papm.Crash.Processor", "checkCachedCrashFiles not main process, return.");
            return;
        }
        File crashDir = CrashFileUtils.getPapmCrashDir(application);
        File[] crashFiles = crashDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname == null) {
                    return false;
                }
                if (!pathname.isFile()) {
                    return false;
                }
                String name = pathname.getName();
                if (TextUtils.isEmpty(name)) {
                    return false;
                }
                return name.endsWith(".pddcrash");
            }
        });

        String msg = "";
        // listFiles returns null when the directory does not exist or cannot be read; both that
        // and an empty result end the scan.
        if (crashFiles == null || crashFiles.length == 0) {
            msg = "checkCachedCrashFiles crashFiles is empty, return.";
            Logger.i("Papm.Crash.Processor", msg);
            return;
        }

        Arrays.sort(crashFiles, new Comparator<File>() {
            @Override
            public int compare(File file, File t1) {
                return file.getName().compareTo(t1.getName());
            }
        });

        int upload_counter = 0;
        for (final File crashFile : crashFiles) {
            if (crashFile == null) {
                continue;
            }
            // The counter is checked before each upload and raised only after an upload call is
            // made. So at most six uploads start per call: counts 0 through 5 pass, and 6 stops
            // the loop.
            if (upload_counter > 5) {
                msg = "checkCachedCrashFiles upload > 20 one time, return.";
                Logger.i("Papm.Crash.Processor", msg);
                return;
            }

            // The daily quota for type 1 is checked again for each file, so the loop stops as soon
            // as the quota is used up.
            if (!CrashUploadUtils.canUploadDaily(1)) {
                msg = "checkCachedCrashFiles can not upload today, return.";
                Logger.i("Papm.Crash.Processor", msg);
                return;
            }
            final JSONObject crashJson = readCrashFile(crashFile);
            // A file that cannot be read or parsed is deleted so it is not retried on every scan.
            if (crashJson == null) {
                crashFile.delete();
                continue;
            }

            try {
                // The opt chain yields null for a missing object, and the next call on it throws.
                // That is caught below, so such a file is logged, kept, and not counted.
                final String crashMd5 = crashJson.optJSONObject("content").optJSONObject("appBase").optJSONObject("otherData").optString("crashStackMd5");
                // crashTime is stored in seconds and turned to milliseconds to match
                // getCurrentTime; for example a stored 1,000,000 becomes 1,000,000,000 ms.
                final long crashTime = crashJson.optJSONObject("content").optJSONObject("crashInfoBase").optLong("crashTime") * 1000;
                // A crash with the same stack hash uploaded too recently is dropped, and its file
                // is deleted rather than kept for later.
                if (!CrashUploadUtils.isUploadIntervalOk(crashMd5, 1, crashTime)) {
                    msg = "checkCachedCrashFiles can not upload frequent, return. crashTime: " + crashTime + " currentTime: " + CrashConfigHolder.getCurrentTime();
                    Logger.i("Papm.Crash.Processor", msg);
                    crashFile.delete();
                    continue;
                }

                // The limit is 14 days in milliseconds: 14 × 24 × 60 × 60 × 1000 = 1,209,600,000,
                // which still fits in an int. Older files are deleted without upload.
                if (CrashConfigHolder.getCurrentTime() - crashTime > 14 * 24 * 60 * 60 * 1000) {
                    msg = "checkCachedCrashFiles too old file, return. crashTime: " + crashTime + " currentTime: " + CrashConfigHolder.getCurrentTime();
                    Logger.i("Papm.Crash.Processor", msg);
                    crashFile.delete();
                    continue;
                }

                Logger.i("Papm.Crash.Processor", "checkCachedCrashFiles upload file: " + crashFile.getName());

                boolean uploadOnWifi = ProcessMonitor.getInstance().getCallback().isUploadOnWifi();
                boolean networkAllowed = ProcessMonitor.getInstance().getCallback().isNetworkAllowed();
                // The file is deleted and the interval record saved only in onSuccess. A plain
                // failure leaves the file in place for the next scan.
                CrashUploader.upload(crashJson, new UploadCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.i("Papm.Crash.Processor", "upload saved files success: " + crashFile.getName());
                        crashFile.delete();
                        CrashUploadUtils.saveLastUpload(crashMd5, 1, crashTime);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.i("Papm.Crash.Processor", "upload saved files failed： " + crashFile.getName());
                        // Payload too large: drop the logs and store the report again for a later attempt.
                        if (errorCode == 413) {
                            try {
                                // Clearing the two log fields shrinks the report before it is
                                // saved again with the same prefix and crash time, so a later scan
                                // can retry it.
                                JSONObject base = crashJson.optJSONObject("content").optJSONObject("crashInfoBase");
                                base.put("logcat", "");
                                base.put("pageLog", "");
                                crashFile.delete();
                                // Any name not starting with "java" is saved back as "native".
                                String prefix = crashFile.getName().startsWith("java") ? "java" : "native";
                                saveCrashInfoToFile(crashJson, prefix, crashTime);
                            } catch (Throwable throwable) {
                                Logger.i("Papm.Crash.Processor", Log.getStackTraceString(throwable));
                            }
                        }
                    }
                }, uploadOnWifi, networkAllowed);
                upload_counter++;
            } catch (Throwable throwable) {
                Logger.e("Papm.Crash.Processor", "checkCachedCrashFiles : " + Log.getStackTraceString(throwable), null);
            }
        }
    }

    /**
     * Returns null only when a JSONException is thrown while building; other runtime errors reach
     * the caller. The report is a JSON object with type "JAVA_CRASH" and the threaded report under
     * "content".
     */
    public static JSONObject buildJavaCrashJson(String type, ExceptionBean ExceptionBean, Throwable throwable) {
        JSONObject resultObj = null;
        CrashConfig papmConfig = ProcessMonitor.getInstance().getCallback();
        try {
            String id = UUID.randomUUID().toString().replace("-", "");
            Logger.i("Papm.Crash.Processor", "crash id = " + id);
            Application application = ProcessMonitor.getInstance().getApplication();
            String channel = papmConfig.getChannel();
            Map<String, String> extras = papmConfig.getExtraTags();
            if (extras == null) {
                extras = new HashMap<>();
            }

            // Listener tags are added after the config's extra tags, so a listener value wins on a
            // shared key. crashStackMd5 and the two storage sizes are put last and win over both.
            Map<String, String> crashListenerTags = ExceptionBean.getExtraInfo();
            if (crashListenerTags != null && !crashListenerTags.isEmpty()) {
                extras.putAll(crashListenerTags);
            }
            // The hash of the stack text is the key that checkCachedCrashFiles and
            // uploadCaughtException use for their upload-interval checks.
            String crashMd5 = DiagnosticUtils.md5(ExceptionBean.getCrashStacks());
            if (!TextUtils.isEmpty(crashMd5)) {
                extras.put("crashStackMd5", crashMd5);
            }

            extras.put("dataStorageSize", SizeFormatter.formatBytes(StorageUtils.getDataStorageSize()));
            extras.put("externalStorageSize", SizeFormatter.formatBytes(StorageUtils.getExternalStorageSize()));
            int pid = android.os.Process.myPid();
            JSONObject appBase = AppInfoBuilder.buildAppInfo(
                    application.getPackageName(),
                    "ANDROID",
                    AppInfoCache.getInstance().getAppVersion(),
                    String.valueOf(AppUtils.getVersionCode()),
                    channel,
                    AppInfoCache.getInstance().getSessionId(),
                    papmConfig.getUserNick(),
                    papmConfig.getUserId(),
                    papmConfig.getAppId(),
                    "",
                    mapToJson(extras)
            );

            JSONObject deviceInfo = DeviceInfoBuilder.buildDeviceInfo(
                    AppInfoCache.getInstance().getOsVersion(),
                    AppInfoCache.getInstance().getAndroidId(),
                    Build.BRAND,
                    papmConfig.getDeviceId(),
                    Build.DISPLAY,
                    Build.CPU_ABI,
                    Build.VERSION.RELEASE,
                    AppInfoCache.getInstance().isDebuggable(),
                    application.getResources().getConfiguration().locale.getCountry(),
                    StorageUtils.getExternalStorageSize());
            JSONArray threads = buildThreadStacks(ExceptionBean);
            String processName = ProcessMonitor.getInstance().getProcessName();

            // logCat is this process's own dump; logCatSrc is a log string from the config.
            String logCat = DiagnosticUtils.dumpLogs(pid);
            String logCatSrc = papmConfig.getLogcat();

            // A config log longer than 204,800 characters (200 × 1024) is dropped whole, not cut
            // down.
            if (logCatSrc != null && logCatSrc.length() > 204800) {
                logCatSrc = "";
            }

            JSONObject basicInfo = RuntimeInfoBuilder.buildRuntimeInfo(
                    processName,
                    CrashConfigHolder.getCurrentTime() / 1000,
                    CrashConfigHolder.getCurrentTime() / 1000,
                    StorageUtils.getBatteryLevel(application),
                    StorageUtils.getMemoryUsage(application),
                    StorageUtils.getDataStorageSize(),
                    DiagnosticUtils.isAppForeground(application),
                    logCat,
                    ProcessMonitor.getInstance().getElapsedSeconds() + "",
                    processName + "###" + ExceptionBean.getCrashThreadName() + "###" + ExceptionBean.getCrashThreadId(),
                    SizeFormatter.getAppSize(ProcessMonitor.getInstance().getApplication()),
                    type,
                    ExceptionBean.getExceptionName(),
                    false,
                    ExceptionBean.getExceptionInfo(),
                    "com.valdanor",
                    Build.MANUFACTURER,
                    logCatSrc,
                    "",
                    ""
            );

            JSONObject crashInfoBase = ThreadedReportBuilder.buildThreadedReport(
                    id,
                    appBase,
                    deviceInfo,
                    basicInfo,
                    threads
            );

            resultObj = new JSONObject();
            resultObj.put("type", "JAVA_CRASH");
            resultObj.put("content", crashInfoBase);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultObj;
    }

    /**
     * Unlike onJvmCrashHappened, no listener data is gathered, no filter runs and no file is
     * written. The report is sent once if the type-3 interval and daily checks pass.
     */
    public static void uploadCaughtException(Throwable throwable, Thread t, final String type) {
        ExceptionBean ExceptionBean = buildCrashBean(throwable, t, null);
        Logger.i("Papm.Crash.Processor", "uploadCaughtException: " + ExceptionBean.toString());

        JSONObject javaCrashJson = buildJavaCrashJson(type, ExceptionBean, throwable);
        if (javaCrashJson == null) {
            Logger.i("Papm.Crash.Processor", "uploadCaughtException java Crash is null, return.");
            return;
        }

        // This is the same stack hash that buildJavaCrashJson puts into the report as
        // crashStackMd5.
        final String md5 = DiagnosticUtils.md5(ExceptionBean.getCrashStacks());

        boolean isIntervalOk = CrashUploadUtils.isUploadIntervalOk(md5, 3, CrashConfigHolder.getCurrentTime());
        boolean isDaylyCountOk = CrashUploadUtils.canUploadDaily(3);
        // Both limits must pass; otherwise the built report is discarded without being uploaded.
        if (!isIntervalOk || !isDaylyCountOk) {
            return;
        }

        boolean uploadOnWifi = ProcessMonitor.getInstance().getCallback().isUploadOnWifi();
        boolean networkAllowed = ProcessMonitor.getInstance().getCallback().isNetworkAllowed();
        CrashUploader.upload(javaCrashJson, new UploadCallback() {
            @Override
            public void onSuccess() {
                Logger.i("Papm.Crash.Processor", "upload caught exception success" + type);
                // The upload time is recorded only on success, so a failed upload does not start
                // the interval for this stack hash.
                CrashUploadUtils.saveLastUpload(md5, 3, CrashConfigHolder.getCurrentTime());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.i("Papm.Crash.Processor", "upload caught exception failed" + type + errorMsg);
            }
        }, uploadOnWifi, networkAllowed);

    }

    /**
     * Listeners are called while holding the set's lock. Code that changes the set should lock on
     * the same object, or iteration may fail.
     */
    private static void notifyCrashListeners(@NonNull ExceptionBean ExceptionBean, @Nullable Set<CrashListener> crashListeners) {
        if (crashListeners == null) {
            return;
        }

        synchronized (crashListeners) {
            for (CrashListener listener : crashListeners) {
                listener.onCrash(ExceptionBean);
            }
        }
    }

    /**
     * On org.json, putting a null value removes the key, so map entries with null values leave no
     * key in the result.
     */
    private static JSONObject mapToJson(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }

    /**
     * Builds the bean from the throwable's printed trace. If printStackTrace gives empty text, the
     * bean is returned with no fields set.
     */
    public static ExceptionBean buildCrashBean(Throwable throwable, Thread t, Set<CrashListener> listeners) {

        ExceptionBean ExceptionBean = new ExceptionBean();
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        throwable.printStackTrace(new PrintStream(byteOut));
        String throwableStackTrace = byteOut.toString();
        if (TextUtils.isEmpty(throwableStackTrace)) {
            Logger.i("Papm.Crash.Processor", "buildDetailExceptionBean throwableStackTrace is empty.");
            return ExceptionBean;
        }
        StringBuilder exceptionStrSB = new StringBuilder();
        String[] stackTraceElements = throwableStackTrace.split("\n");
        if (stackTraceElements == null) {
            Logger.i("Papm.Crash.Processor", "buildDetailExceptionBean stackTraceElements is null.");
            return ExceptionBean;
        }

        int index = 0;
        int length = stackTraceElements.length;
        // The first printed line, the exception class and message, is skipped because name and
        // message are stored separately. For example "\tat a.B.c(B.java:10)" becomes
        // "a.B.c(B.java:10)". "Caused by:" lines are kept as they stand.
        for (String stackTraceElement : stackTraceElements) {
            if (index++ == 0) {
                continue;
            }

            stackTraceElement = stackTraceElement.trim();
            if (TextUtils.isEmpty(stackTraceElement))
                continue;
            if (stackTraceElement.startsWith("at ")) {
                stackTraceElement = stackTraceElement.substring(3);
            }
            exceptionStrSB.append(stackTraceElement);
            // index was raised before this check, so no newline follows the last line of the
            // printed trace.
            if (index != length)
                exceptionStrSB.append("\n");
        }

        ExceptionBean.setExceptionName(throwable.getClass().getName());
        ExceptionBean.setCrashThreadName(t.getName());
        ExceptionBean.setCrashThreadId(t.getId());
        ExceptionBean.setExceptionInfo(throwable.getMessage());
        ExceptionBean.setCrashStacks(exceptionStrSB.toString());
        // The crash type is always set to 1 here, even when called from uploadCaughtException.
        ExceptionBean.setCrashType(1);
        ExceptionBean.setExtraInfo(collectListenerData(listeners));
        ExceptionBean.setCrashTime(ProcessMonitor.getInstance().getCallback().getCrashTimestamp());
        ExceptionBean.setLiveTime(ProcessMonitor.getInstance().getElapsedSeconds());
        // The bean id is the crash timestamp as text, so two crashes with the same timestamp share
        // an id.
        ExceptionBean.setId(String.valueOf(ExceptionBean.getCrashTime()));
        ExceptionBean.setAppStartByUser(ProcessMonitor.getInstance().getCallback().isAppStartByUser());
        return ExceptionBean;
    }

    /**
     * Returns null for a null set; otherwise it returns a merged map, possibly empty. A later
     * listener's value replaces an earlier one on the same key, in the set's iteration order.
     */
    private static Map<String, String> collectListenerData(Set<CrashListener> listeners) {
        if (listeners == null) {
            return null;
        }

        Map<String, String> tagsAll = new HashMap<>();
        synchronized (listeners) {
            for (CrashListener listener : listeners) {
                Map<String, String> data = listener.getExtraData();
                if (data == null || data.isEmpty()) {
                    continue;
                }
                tagsAll.putAll(data);
            }
        }

        return tagsAll;
    }
}
