/*
 * Static helpers for string checks, JSON merging, and quietly closing resources or ending SQLite
 * transactions. Failures in the JSON and transaction helpers go to ExceptionLogger instead of
 * propagating.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static String sharedString = null;


    /**
     * 关闭静默异常
     */
    public static void closeQuietly(Closeable closeable) {
        // Accepts null. Only IOException is swallowed, so runtime exceptions from close still
        // propagate.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static boolean isNotAllZero(String string) {
        // Null, empty, and the words unknown or null in any case count as not usable. For example,
        // "NULL" gives false, "000" gives false and "0a0" gives true.
        if (TextUtils.isEmpty(string) || "unknown".equalsIgnoreCase(string) || "Null".equalsIgnoreCase(string)) {
            return false;
        }
        boolean isAllZero = true;
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) != '0') {
                isAllZero = false;
                break;
            }
        }
        return !isAllZero;
    }

    //此处为浅拷贝, 用的时候注意。 请谨慎使用！！！
    public static JSONObject mergeJson(JSONObject originJSONObject, JSONObject anotherJSONObject) {
        try {
            // Keys of the second object overwrite equal keys in the first, which is changed in
            // place and returned. On JSONException, keys already copied stay.
            Iterator<String> keysIt = anotherJSONObject.keys();

            while (keysIt.hasNext()) {
                String key = keysIt.next();
                originJSONObject.put(key, anotherJSONObject.opt(key));
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }

        return originJSONObject;
    }

    public static boolean isSameString(String str1, String str2) {
        // Null and empty strings count as equal to each other, so (null, "") is true. Otherwise
        // this is a plain equals, so ("a", null) is false.
        return (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) || (str1 != null && str1.equals(str2));
    }

    /**
     * Checks for a hex id of 13 to 128 characters, dashes allowed.
     */
    public static boolean isHexId(String s) {
        int len = s != null ? s.length() : 0;
        // A length of 12 fails and 13 can pass. Null counts as length 0 and fails.
        if (len < 13 || len > 128) {
            return false;
        } else {
            for (int i = 0; i < len; i++) {
                char ch = s.charAt(i);
                if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F') && ch != '-') {
                    return false;
                }
            }

            return true;
        }
    }

    public static JSONObject addOaid(JSONObject logJson) {
        JSONObject jsonObject = null;
        if (logJson != null) {
            // Merging into a fresh object leaves the caller's top-level object unchanged. If the
            // helper yields an empty id, the copied oaid value stays. Null input returns null.
            jsonObject = new JSONObject();
            CommonUtils.mergeJson(jsonObject, logJson);
            try {
                JSONObject jsonOaid = jsonObject.optJSONObject("oaid");
                String oaid = OaidHelper.getOaidId(jsonOaid);
                if (!TextUtils.isEmpty(oaid)) {
                    jsonObject.put("oaid", oaid);
                }
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }

        return jsonObject;
    }

    public static void endTransactionQuietly(SQLiteDatabase sqLiteDatabase) {
        // Null is ignored. Any Throwable from endTransaction is logged, not thrown.
        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.endTransaction();
            } catch (Throwable t) {
                ExceptionLogger.log(t);
            }
        }
    }
}
