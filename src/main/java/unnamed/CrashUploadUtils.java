/*
 * Limits crash-type uploads with records kept in the ProcessMonitor SharedPreferences. One check
 * rejects an upload made sooner than a minimum interval after the last time saved for the same
 * process tag and type. Another counts uploads per type under today's date and refuses once the
 * stored count exceeds the daily maximum. Both limits come from the CrashConfigHolder config.
 * Types 1 to 4 map to fixed names that become part of the preference keys.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploadUtils {


    /**
     * 检查两次上报是否在允许的间隔以内
     *
     * @param name        进程名称
     * @param type        上传类型
     * @param happenTime  上传时间
     * @return 是否可以上传
     */
    public static boolean isUploadIntervalOk(String name, int type, long happenTime) {
        CrashConfig config = CrashConfigHolder.getInstance().getConfig();
        return checkUploadInterval(name, type, happenTime, config.getMinUploadInterval(type));
    }

    /**
     * 检查两次上报是否在允许间隔以内
     *
     * @param processTag       进程 TAG
     * @param type            上传类型
     * @param happenTime      上传时间
     * @param minInterval 最小上传间隔
     * @return 是否可以上传
     */
    public static boolean checkUploadInterval(String processTag, int type, long happenTime, long minInterval) {
        // Fails open: an empty tag, no record, a record that cannot be parsed, or a tag absent
        // from the record (optLong gives 0) all allow the upload.
        boolean result = true;
        // An unknown type maps to the empty name, so all such types share one key.
        String typeName = typeName(type);
        if (TextUtils.isEmpty(processTag)) {
            return true;
        }
        SharedPreferences sharedPreferences = ProcessMonitor.getInstance().getSharedPreferences();
        String key = "last_" + typeName + "_info";
        String last = sharedPreferences.getString(key, "");
        Logger.d("Papm.Crash.Extra.Utils", key + " : " + last + " happenTime: " + happenTime +
                " minUploadInterval: " + minInterval, null);
        if (!TextUtils.isEmpty(last)) {
            try {
                JSONObject lastJSONObject = new JSONObject(last);
                long lastUploadTime = lastJSONObject.optLong(processTag);
                // Example: with lastUploadTime 1000 and minInterval 500, a happenTime of 1400
                // gives 400 < 500 and the upload is refused, while 1500 gives 500 and it is
                // allowed.
                if ((happenTime - lastUploadTime) < minInterval) {
                    Logger.w("Papm.Crash.Extra.Utils", "canUploadFrequent upload too frequent.", null);
                    result = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 是否一天内可以上传 Crash
     *
     * @return 是否当天还可以上传
     */
    public static boolean canUploadDaily(int type) {
        CrashConfig config = CrashConfigHolder.getInstance().getConfig();
        return tryConsumeDailyQuota(type, config.getDailyMaxUpload(type));
    }

    public static String typeName(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "crash";
                break;
            case 2:
                typeName = "anr";
                break;
            case 3:
                typeName = "wrong";
                break;
            case 4:
                typeName = "xlog";
                break;
        }
        return typeName;
    }

    /**
     * 保存上次 一次上传信息
     *
     * @param name       进程名称 TAG
     * @param type       上传类型
     * @param happenTime 上次上传时间
     */
    public static void saveLastUpload(String name, int type, long happenTime) {
        // The type name is resolved before the empty-name check, but nothing is written for an
        // empty tag.
        String typeName = typeName(type);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = ProcessMonitor.getInstance().getSharedPreferences();
            String key = "last_" + typeName + "_info";
            // A fresh object holding only this tag replaces the stored one, so saving for one tag
            // removes other tags' times under the same type key, and checkUploadInterval then
            // finds 0 for them.
            JSONObject curInfo = new JSONObject();
            curInfo.put(name, happenTime);
            // commit() writes synchronously on the calling thread; its boolean result is ignored.
            sharedPreferences.edit().putString(key, curInfo.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据进程名称生成对应的上传名字
     *
     * @param name 进程名称
     * @return Crash 文件上传名称
     */
    public static String getProcessTag(String name) {
        // Tokens are tested as substrings in array order, so the first match wins: a name
        // containing both "titan" and "support" gives "titan". A null name throws
        // NullPointerException.
        String[] processNameArray = {"ant", "titan", "support", "damon", "dexopt", "lifecycle"};
        for (String s : processNameArray) {
            if (name.contains(s)) {
                return s;
            }
        }
        return "main";
    }

    /**
     * 尝试获取每日上传配额
     *
     * @param type       上传类型
     * @param defaultVal 每日上传上限
     * @return 是否获取到配额
     */
    private static boolean tryConsumeDailyQuota(int type, int defaultVal) {
        // Check and consume in one step: when allowed, the per-type count is raised by one and
        // saved. With a limit of 3, stored counts 0 to 3 pass (3 > 3 is false) and become 1 to 4.
        // At 4 the call returns false and writes nothing.
        boolean result = true;
        String typeName = typeName(type);
        // The date string itself is the preference key, so each new day starts at zero. This code
        // never removes entries for earlier days.
        String today = DiagnosticUtils.currentDate();
        SharedPreferences sharedPreferences = ProcessMonitor.getInstance().getSharedPreferences();
        String lastUpload = sharedPreferences.getString(today, "");
        Logger.d("Papm.Crash.Extra.Utils", "canUploadToday: " + lastUpload, null);
        int uploadTotal = 0;
        JSONObject uploadCountJSONObject = null;
        if (!TextUtils.isEmpty(lastUpload)) {
            try {
                uploadCountJSONObject = new JSONObject(lastUpload);
                uploadTotal = uploadCountJSONObject.optInt(typeName);
                if (uploadTotal > defaultVal) {
                    Logger.w("Papm.Crash.Extra.Utils", "DAILY_UPLOAD_MAX can not upload more", null);
                    result = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (result) {
            try {
                // Null here means either no record for today or one that failed to parse; in both
                // cases counting restarts at 1 and replaces the stored value.
                if (uploadCountJSONObject == null) {
                    uploadCountJSONObject = new JSONObject();
                }
                uploadCountJSONObject.put(typeName, uploadTotal + 1);
                sharedPreferences.edit().putString(today, uploadCountJSONObject.toString()).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
