/*
 * Lazily created singleton that keeps the user id in memory, backed by SpHelper; the nickname and
 * avatar url are written straight to SpHelper. getUserId reads the stored id only while the cached
 * copy is empty. setUid and clearUserData update the cache and the storage together, so the two
 * match after each call. openApp is a static helper that launches another installed package
 * through its launcher intent.
 */
package unnamed;

import android.text.TextUtils;

/**
 * The signed-in user. The uid the server hands out with the app config is the one identity the
 * requests send (as uid, user id or token); it is kept in SpHelper so it survives restarts.
 */
public class UserManager {

    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_NICKNAME = "myname";
    private static final String KEY_HEAD_IMG_URL = "KEY_USER_HEAD_IMG_URL";

    private static volatile UserManager instance;

    private String userId;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /** The user's uid, "" before the first app config has delivered one. */
    public String getUserId() {
        // While the cache is empty every call reads SpHelper again. Once a non-empty uid has been
        // read, it is served from memory.
        if (TextUtils.isEmpty(userId)) {
            userId = SpHelper.getString(KEY_USER_ID, "");
        }
        return userId;
    }

    public void setUid(String uid) {
        // A null uid is stored as "", so getUserId treats it the same as having no uid.
        userId = uid == null ? "" : uid;
        SpHelper.putString(KEY_USER_ID, userId);
    }

    public void setNickname(String nickname) {
        SpHelper.putString(KEY_NICKNAME, nickname == null ? "" : nickname);
    }

    public void setHeadImgUrl(String headImgUrl) {
        SpHelper.putString(KEY_HEAD_IMG_URL, headImgUrl == null ? "" : headImgUrl);
    }

    /** Forgets the uid, nickname and avatar, e.g. when the account is closed. */
    public void clearUserData() {
        userId = "";
        SpHelper.putString(KEY_USER_ID, "");
        SpHelper.putString(KEY_NICKNAME, "");
        SpHelper.putString(KEY_HEAD_IMG_URL, "");
    }

    /**
     * Opens the installed app with the given package. ydAppId is the server's id of the promoted
     * app; the launch itself does not need it. False when the app has no launcher page.
     */
    public static boolean openApp(String packageName, int ydAppId) {
        // AppConstants.instance must already be set before this runs, or the package manager call
        // below fails.
        android.content.Context context = com.garrilix.common.app.AppConstants.instance;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // PackageManager returns null when the package is not installed or has no launcher
        // activity.
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets the launch start from a context that is not an activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
