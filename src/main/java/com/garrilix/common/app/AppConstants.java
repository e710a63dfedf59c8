/*
 * Gives the whole app one Context and a set of volatile flags that any thread can read or write
 * without a lock. The single instance binds itself to the running Application when the class
 * loads, if one exists. Otherwise init binds it later, and the Context methods work only after one
 * of the two has happened. The ad, reward, splash and tool flags are plain getters and setters.
 * The channel is read from manifest meta-data the first time it is asked for, then cached.
 */
package com.garrilix.common.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * App-wide context and run-time state. {@link #instance} is a Context over the Application, so it
 * can be handed to anything that wants a Context (analytics, Glide, toasts, players), and it holds
 * the flags the pages and ad presenters share:
 * <ul>
 *     <li>ad hidden: the server's ad switch is off (review mode); pages show no ads and reward
 *     flows pay out without a video;</li>
 *     <li>reward playing / showing: a reward video is being shown right now;</li>
 *     <li>ad show type: what kind of ad is being shown (0 = reward video / interstitial started by
 *     a page);</li>
 *     <li>ignore splash: the app is about to leave for another app (WeChat, Alipay, captcha, ...)
 *     and the splash must not come up when it returns;</li>
 *     <li>tool switch: the server opened the tool (charging) pages.</li>
 * </ul>
 */
public final class AppConstants extends ContextWrapper {

    /** Step count of the feed-walk (xxl) task when nothing is stored yet or the task is off. */
    public static final int DEFAULT_XXL_STEP = 0;

    /** Manifest meta-data key of the distribution channel. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    /**
     * Created when the class loads, so the constructor's Application lookup runs the first time
     * anything touches AppConstants.
     */
    public static final AppConstants instance = new AppConstants();

    private volatile boolean adHidden;
    private volatile boolean toolSwitch;
    private volatile boolean rewardPlaying;
    private volatile boolean rewardShowing;
    /**
     * -1 means no ad is being shown for a page; reset puts it back to -1.
     */
    private volatile int adShowType = -1;
    private volatile boolean ignoreSplash;
    /**
     * Null until getChannel first runs; after that it holds the result, which may be empty.
     */
    private String channel;

    private AppConstants() {
        // ContextWrapper starts with no base, and Context methods called before a base is attached
        // fail.
        super(null);
        Application app = currentApplication();
        if (app != null) {
            // attachBaseContext throws if a base is already set, which is why init checks
            // getBaseContext first.
            attachBaseContext(app);
        }
    }

    /**
     * Binds the instance to the application. Called from Application.onCreate; when the instance
     * was first touched after the application was created it is already bound and this does
     * nothing.
     */
    public static void init(Application application) {
        // Locked on the instance, so two callers cannot both see a missing base and both attach.
        synchronized (instance) {
            if (instance.getBaseContext() == null) {
                instance.attachBaseContext(application);
            }
        }
    }

    /** The running Application, found through ActivityThread; null before it is created. */
    private static Application currentApplication() {
        try {
            // Reflection on a hidden platform class: any failure yields null and leaves the
            // binding to init.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The server's ad switch is off: no ads are shown and rewards are paid out directly. */
    public boolean isAdHidden() {
        return adHidden;
    }

    public void setAdHidden(boolean adHidden) {
        this.adHidden = adHidden;
    }

    public boolean isToolSwitch() {
        return toolSwitch;
    }

    public void setToolSwitch(boolean toolSwitch) {
        this.toolSwitch = toolSwitch;
    }

    public boolean isRewardPlaying() {
        return rewardPlaying;
    }

    public void setRewardPlaying(boolean rewardPlaying) {
        this.rewardPlaying = rewardPlaying;
    }

    public void setRewardShowing(boolean rewardShowing) {
        this.rewardShowing = rewardShowing;
    }

    public int getAdShowType() {
        return adShowType;
    }

    public void setAdShowType(int adShowType) {
        this.adShowType = adShowType;
    }

    /** A page has loaded again on its own: no ad is being shown for it any more. */
    public void reset() {
        adShowType = -1;
    }

    /** True while the app is away in another app for a flow it started itself. */
    public boolean isIgnoreSplash() {
        return ignoreSplash;
    }

    public void setIgnoreSplash(boolean ignoreSplash) {
        this.ignoreSplash = ignoreSplash;
    }

    /**
     * Whether the login pages must ask for an explicit tick on the user agreement. It is asked
     * for while the app runs in review mode (ads hidden by the server).
     */
    public boolean isAgreementRequired() {
        // Reads the same flag as isAdHidden, so turning the ad switch off also makes the agreement
        // tick required.
        return adHidden;
    }

    /** Whether this is a debuggable build; it also turns on SDK logging. */
    public boolean isDebug() {
        ApplicationInfo info = getApplicationInfo();
        // A null ApplicationInfo counts as not debuggable.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Distribution channel from the manifest meta-data, "" when none is set. */
    public String getChannel() {
        // Read into a local once, so the null check and the return see the same value.
        String value = channel;
        if (value != null) {
            return value;
        }
        // Defaults to empty, so a missing key or a missing meta-data bundle still caches a result
        // and the manifest is not read again.
        value = "";
        try {
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object raw = meta.get(CHANNEL_META_KEY);
                if (raw != null) {
                    // String.valueOf also accepts values that are not strings: a numeric channel
                    // in meta-data arrives as a number and becomes its decimal text.
                    value = String.valueOf(raw);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Own package; cannot happen, the channel stays empty.
        }
        channel = value;
        return value;
    }

    @Override
    public Context getApplicationContext() {
        // Overridden so that an unbound instance returns null instead of throwing.
        Context base = getBaseContext();
        return base == null ? null : base.getApplicationContext();
    }
}
