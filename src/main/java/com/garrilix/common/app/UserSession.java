/*
 * Keeps one shared, lock-guarded list of open activities and offers session-wide actions on it.
 * addActivity and removeActivity maintain the list, skipping null and duplicates. clear finishes
 * every recorded page, and logout and exitApp both build on it: one restarts from the launcher
 * page, the other ends the process.
 */
package com.garrilix.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;

/**
 * The app's open activities (the Application adds and removes them from its lifecycle
 * callbacks) and the session actions that work on all of them: log out, close every page, exit.
 */
public final class UserSession {

    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final UserSession INSTANCE = new UserSession();

    private final List<Activity> activities = new ArrayList<>();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /** Finishes every open page, newest first. */
    public void clear() {
        List<Activity> open;
        synchronized (activities) {
            // Copied and emptied under the lock, then finished outside it, so lifecycle callbacks
            // that call removeActivity find an empty list while the loop works on its own copy.
            open = new ArrayList<>(activities);
            activities.clear();
        }
        // Walks from the end because add appends: a list [Main, Detail] finishes Detail, then
        // Main.
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The session is no longer valid (for example the server answered with an expired token):
     * drops the stored user, closes every page and starts the app again from its launcher page,
     * which leads to the login.
     */
    public void logout() {
        UserManager.getInstance().clearUserData();
        Context context = AppConstants.instance;
        clear();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher intent, the pages close and nothing is started.
        if (launch != null) {
            // NEW_TASK lets a non-activity context start the page; CLEAR_TASK drops any remaining
            // task so the launcher page stands alone.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
    }

    public void exitApp() {
        exitApp(null);
    }

    /** Closes every page (the given one too, should it not be on record) and ends the process. */
    public void exitApp(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        clear();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
