/*
 * Parcelable snapshot of one app launch: id, version, build number, device and user ids, an extra
 * string, foreground and started-by-user flags, a launch type and a time. create gathers these
 * from the process monitor's config, the launch stats, the cached device id and a tag derived from
 * the current process name. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.valdanor.crash;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdanor.report.AppInfoCache;

import unnamed.CrashConfig;
import unnamed.CrashConfigHolder;
import unnamed.CrashUploadUtils;
import unnamed.DiagnosticUtils;
import unnamed.LaunchStats;
import unnamed.ProcessMonitor;

public class LaunchRecord implements Parcelable{

    /**
     * Used by the Android parcel framework to rebuild instances, and arrays of them, on the
     * receiving side.
     */
    public static final Creator<LaunchRecord> CREATOR = new Creator<LaunchRecord>() {
        @Override
        public LaunchRecord createFromParcel(Parcel in) {
            return new LaunchRecord(in);
        }

        @Override
        public LaunchRecord[] newArray(int size) {
            return new LaunchRecord[size];
        }
    };
    long time;
    int foreground;
    int startedByUser;
    int type;
    String id;
    String version;
    String buildNo;
    String deviceId;
    String userId;
    String extra;

    /**
     * Reads the ints, the long and then the strings in writeToParcel's order; a mismatch would put
     * values in the wrong fields without any error.
     */
    protected LaunchRecord(Parcel in) {
        foreground = in.readInt();
        startedByUser = in.readInt();
        type = in.readInt();
        time = in.readLong();
        id = in.readString();
        version = in.readString();
        buildNo = in.readString();
        deviceId = in.readString();
        userId = in.readString();
        extra = in.readString();
    }

    /**
     * Takes version before buildNo, while create takes buildNo before version, so mind the
     * argument order when calling either one.
     */
    public LaunchRecord(String id, String version, String buildNo, String deviceId, String userId, String extra,
                        boolean foreground, boolean startedByUser, int type, long time) {
        // The flags are kept as 1 or 0 so they travel as parcel ints; the boolean getters compare
        // against 1.
        this.foreground = foreground ? 1 : 0;
        this.startedByUser = startedByUser ? 1 : 0;
        this.type = type;
        this.time = time;
        this.id = id;
        this.version = version;
        this.buildNo = buildNo;
        this.deviceId = deviceId;
        this.userId = userId;
        this.extra = extra;
    }

    /**
     * Calls methods on the returned config and launch stats without null checks, so both must be
     * available when this runs.
     */
    public static LaunchRecord create(String id, String buildNo, String version) {
        CrashConfig callback = ProcessMonitor.getInstance().getCallback();
        LaunchStats launchStats = CrashConfigHolder.getInstance().getLaunchStats();
        String processName = DiagnosticUtils.getProcessName(
                ProcessMonitor.getInstance().getApplication());
        String processTag = CrashUploadUtils.getProcessTag(processName);
        // The positional order here places the cached device id in the deviceId slot and getUserId()
        // in the userId slot, and the process tag becomes extra.
        return new LaunchRecord(id, version, buildNo, AppInfoCache.getInstance().getDeviceId(), callback.getUserId(),
                processTag, callback.isForeground(), callback.isAppStartByUser(), launchStats.getLaunchType(1),
                launchStats.getLaunchTime(1));
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(foreground);
        dest.writeInt(startedByUser);
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeString(id);
        dest.writeString(version);
        dest.writeString(buildNo);
        dest.writeString(deviceId);
        dest.writeString(userId);
        dest.writeString(extra);
    }

    public String getExtra() {
        return extra;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public boolean isStartedByUser() {
        // Any stored value other than 1, such as one from a malformed parcel, reads as false.
        return startedByUser == 1;
    }

    public long getTime() {
        return time;
    }

    public boolean isForeground() {
        return foreground == 1;
    }

    public String getUserId() {
        return userId;
    }
}
