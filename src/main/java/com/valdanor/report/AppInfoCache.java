/*
 * Process-wide singleton that caches device and app facts: session id, Android id, device id, app
 * version and a debug flag. init fills them from the process monitor's application and config. The
 * getters for device id, Android id and app version refetch from the same sources whenever the
 * cached value is empty, so they also work before init. The session id is only what setSessionId
 * stored.
 */
package com.valdanor.report;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import unnamed.CrashConfig;
import unnamed.DiagnosticUtils;
import unnamed.ProcessMonitor;
import unnamed.StorageUtils;

public class AppInfoCache {
    private String sessionId;
    private String androidId;
    //设备是否处于debug状态
    private int debugFlag = -1;//-1 表示没有探测过，0 表示非debug，1 表示debug
    private String deviceId;
    private String appVersion;

    private static volatile AppInfoCache instance;

    private AppInfoCache() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the check inside the lock stops two threads from each creating one.
     */
    public static AppInfoCache getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppInfoCache.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AppInfoCache();
            return instance;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        // "unknown", in any letter case, counts as missing, so the id is fetched again on each
        // call until the config returns a real value.
        if (TextUtils.isEmpty(deviceId) || "unknown".equalsIgnoreCase(deviceId)) {
            deviceId = ProcessMonitor.getInstance().getCallback().getDeviceId();
        }
        return deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * 没有探测过时直接检查，结果不缓存
     */
    public boolean isDebuggable() {
        // Once init has run, the flag reflects only whether a debugger was attached at init time,
        // not the build or tool checks used before init.
        if (debugFlag == -1) {
            return StorageUtils.isDebugBuild() || StorageUtils.isDebugToolPresent();
        }
        return debugFlag == 1;
    }

    public void init() {
        Application appliciation = ProcessMonitor.getInstance().getApplication();
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        androidId = StorageUtils.getAndroidId(appliciation);
        appVersion = crashConfig.getAppVersion();
        DiagnosticUtils.isDebuggable(appliciation);
        deviceId = crashConfig.getDeviceId();
        boolean hasDebugger = StorageUtils.isDebuggerAttached();
        // Each call to init overwrites every cached value it sets.
        debugFlag = hasDebugger ? 1 : 0;
    }

    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = StorageUtils.getAndroidId(
                    ProcessMonitor.getInstance().getApplication());
        }
        return androidId;
    }

    /**
     * The Android API level of the device, e.g. "29".
     */
    public String getOsVersion() {
        // Read from Build on every call rather than cached.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = ProcessMonitor.getInstance().getCallback().getAppVersion();
        }
        return appVersion;
    }

}
