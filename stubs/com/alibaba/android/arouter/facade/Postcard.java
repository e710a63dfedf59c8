// Stand-in for ARouter's Postcard (com.alibaba:arouter-api, not served here): only the members this app uses.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.hgj.jetpackmvvm.base.Ktx;

/**
 * One navigation to a path. The real library looks the path up in tables its annotation processor
 * writes; here the activities of the manifest are read and the one whose @Route names the path is
 * started.
 */
public final class Postcard {

    private final String path;
    private Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras = bundle;
        }
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /** Starts the activity routed to the path; null when no activity carries it. */
    public Object navigation(Context context) {
        Context from = context != null ? context : Ktx.Companion.getApp();
        Class<?> target = findTarget(from);
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // ARouter runs its interceptors and starts the activity on the main thread; this starts it
        // at once on the calling thread, with no interceptors.
        from.startActivity(intent);
        return null;
    }

    private Class<?> findTarget(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            try {
                Class<?> type = Class.forName(activity.name, false, context.getClassLoader());
                Route route = type.getAnnotation(Route.class);
                if (route != null && path.equals(route.path())) {
                    return type;
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // an activity the manifest names but the build lacks
            }
        }
        return null;
    }
}
