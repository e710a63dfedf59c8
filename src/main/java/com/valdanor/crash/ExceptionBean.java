/*
 * Mutable data holder for one recorded crash: the exception name and message, stack text, crashing
 * thread, crash and live times, a crash type, a launch flag and an optional map of extra info.
 * Callers fill it through setters and read it back through getters. id, liveTime, crashType and
 * appStartByUser have setters only, so in this class toString is the one place they are read back.
 */
package com.valdanor.crash;

import androidx.annotation.Nullable;

import java.util.Map;

public class ExceptionBean {

    private String exceptionName;
    private String exceptionInfo;
    private String id;
    private String crashStacks;
    private String crashThreadName;
    private long crashThreadId;
    private long liveTime;
    private int crashType;
    /**
     * 判断启动是否是启动前台
     */
    private boolean appStartByUser;

    private long crashTime;

    /**
     * Stays null until setExtraInfo is called; toString then prints "null" for it.
     */
    @Nullable
    private Map<String, String> extraInfo;

    public ExceptionBean() {
    }

    @Override
    public String toString() {
        // Strings taken from the exception and thread are wrapped in single quotes, while id is
        // printed without them even though it is a String.
        return "ExceptionBean{" +
                "id=" + id +
                ", crashTime=" + crashTime +
                ", liveTime=" + liveTime +
                ", exceptionName='" + exceptionName + '\'' +
                ", exceptionInfo='" + exceptionInfo + '\'' +
                ", crashStacks='" + crashStacks + '\'' +
                ", crashThreadName='" + crashThreadName + '\'' +
                ", crashThreadId=" + crashThreadId +
                ", crashType=" + crashType +
                ", appStartByUser=" + appStartByUser +
                ", extraInfo=" + extraInfo +
                '}';
    }

    public void setCrashStacks(String stacks) {
        this.crashStacks = stacks;
    }

    public String getCrashThreadName() {
        return crashThreadName;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    /**
     * Callers must handle null, since no default map is created.
     */
    @Nullable
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setCrashType(int crashType) {
        this.crashType = crashType;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExceptionInfo(String info) {
        this.exceptionInfo = info;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(long time) {
        this.crashTime = time;
    }

    public void setAppStartByUser(boolean isAppStartByUser) {
        this.appStartByUser = isAppStartByUser;
    }

    public void setLiveTime(long time) {
        this.liveTime = time;
    }

    public void setCrashThreadName(String name) {
        this.crashThreadName = name;
    }

    public long getCrashThreadId() {
        return crashThreadId;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getCrashStacks() {
        return crashStacks;
    }

    public void setCrashThreadId(long threadId) {
        this.crashThreadId = threadId;
    }
}
