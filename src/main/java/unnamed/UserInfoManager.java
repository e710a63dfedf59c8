/*
 * Lazily created singleton that formats the signed-in user's id for display, reading it from
 * UserManager on every call.
 */
package unnamed;

import android.text.TextUtils;

/**
 * How the signed-in user is shown on the home pages.
 */
public class UserInfoManager {

    private static volatile UserInfoManager instance;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /** The uid line of the home header, "ID:12345"; empty before the server gave the uid. */
    public String getUidText() {
        String uid = UserManager.getInstance().getUserId();
        return TextUtils.isEmpty(uid) ? "" : "ID:" + uid;
    }
}
