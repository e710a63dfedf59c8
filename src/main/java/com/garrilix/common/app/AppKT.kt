/*
 * Sets up process-wide state when the application is created. It publishes itself as app, binds
 * AppConstants, records whether the build is debuggable, and registers a lifecycle callback that
 * turns a pending ignore-splash flag into skipNextSplash. SDK set-up in onInit runs at most once:
 * at start when the agreement is already stored, or later from acceptAgreement. The application is
 * its own ViewModelStoreOwner, so the three shared view models are created on first request and
 * kept in its store. The server configuration request is sent on every start, and its outcome is
 * only logged.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.SpHelper
import unnamed.AppConfigLoader
import unnamed.DestroyAccountCallback

/**
 * Base Application: binds the app-wide context holders, keeps the foreground/background state
 * the subclass's lifecycle callbacks maintain, owns the app-scoped view models, and loads the
 * server configuration at start.
 */
open class AppKT : Application(), ViewModelStoreOwner {

    companion object {
        /** Stored once the user accepted the user agreement and privacy policy. */
        const val KEY_AGREEMENT_ACCEPTED = "KEY_AGREEMENT_ACCEPTED"

        /** Whether the user accepted the agreement; SDKs start only after that. */
        @JvmStatic
        fun isAgreementAccepted(): Boolean = SpHelper.getBoolean(KEY_AGREEMENT_ACCEPTED, false)

        /** Stores the user's acceptance and runs the deferred SDK set-up. */
        @JvmStatic
        fun acceptAgreement() {
            // Stored before initOnce runs, so the acceptance is kept even if the set-up throws.
            SpHelper.putBoolean(KEY_AGREEMENT_ACCEPTED, true)
            // Before onCreate has run, app is not set yet. Set-up is then left to onCreate, which
            // reads the stored flag.
            if (::app.isInitialized) app.initOnce()
        }

        /** The running application; set first thing in onCreate. */
        @JvmStatic
        lateinit var app: AppKT
            /**
             * Only this class assigns it, in onCreate; the view model accessors throw if they are
             * called before that.
             */
            private set

        /** App-wide shared state (charging, sound, share, level-finished...). */
        @JvmStatic
        fun appViewModel(): AppViewModel = app.appViewModel

        /** One-shot events between pages. */
        @JvmStatic
        fun eventViewModel(): EventViewModel = app.eventViewModel

        /** Battery readings posted by the battery receiver. */
        @JvmStatic
        fun batteryViewModel(): BatteryViewModel = app.batteryViewModel
    }

    @JvmField
    protected val TAG: String = "App"

    /** Debuggable build: turns on the crash screen and SDK logging. */
    @JvmField
    var isDebug: Boolean = false

    /** Activities started and not yet stopped; 0 means the app is in the background. */
    @JvmField
    var mActivityCount: Int = 0

    /** When the app last came to the foreground (ms). */
    @JvmField
    var startTime: Long = 0L

    /** When the app last went to the background (ms); 0 until it first does. */
    @JvmField
    var stopTime: Long = 0L

    /** One-shot: the next return to the foreground shows no splash. */
    @JvmField
    var skipNextSplash: Boolean = false

    /** Whether ad video screens get the overlay tip (the server switch decides too). */
    @JvmField
    var videoTextTipsEnabled: Boolean = true

    /** Whether the home screen is the visible page. */
    var isHomeVisible: Boolean = false
        private set

    /** The application as a plain Context, for code that wants one. */
    val context: Context
        get() = this

    private val store = ViewModelStore()
    /**
     * Built on first use with this application as the owner, so every view model it hands out is
     * kept in store.
     */
    private val provider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }
    /**
     * Each lazy property asks the provider once, and the provider returns the instance already in
     * store for that class if there is one.
     */
    private val appViewModel: AppViewModel by lazy { provider.get(AppViewModel::class.java) }
    private val eventViewModel: EventViewModel by lazy { provider.get(EventViewModel::class.java) }
    private val batteryViewModel: BatteryViewModel by lazy { provider.get(BatteryViewModel::class.java) }

    /**
     * Set before onInit runs, so a call to initOnce from inside onInit returns at once.
     */
    private var initialized = false

    override fun getViewModelStore(): ViewModelStore = store

    override fun onCreate() {
        super.onCreate()
        // Set first, so anything onCreate starts can already reach app and the view models.
        app = this
        // Binds AppConstants only if its own lookup at class load found no Application.
        AppConstants.init(this)
        isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Registered before the subclass's callbacks, so it runs first on each start.
        registerActivityLifecycleCallbacks(IgnoreSplashCallbacks())
        // SDKs collect device data: they start only once the user accepted the agreement.
        if (isAgreementAccepted()) {
            initOnce()
        }
        // With a caller waiting on the answer the loader also refreshes the home list's cache.
        AppConfigLoader(object : DestroyAccountCallback {
            override fun onSuccess(code: Int, msg: String?) {
                Log.d(TAG, "app config loaded")
            }
            override fun onFail(code: Int, msg: String?) {
                Log.w(TAG, "app config failed: $code $msg")
            }
        }).requestAppConfig()
    }

    /** Runs onInit once per process. */
    fun initOnce() {
        if (initialized) return
        initialized = true
        val start = System.currentTimeMillis()
        onInit()
        Log.d(TAG, "onInit time = " + (System.currentTimeMillis() - start))
    }

    /** SDK set-up; subclasses add their own and call super. */
    open fun onInit() {
    }

    /**
     * A flow that left for another app (WeChat, Alipay, captcha...) set AppConstants' ignore-splash
     * flag: the return from it is not a return from the background, so the splash check that runs
     * when the first activity starts is told to skip once.
     */
    private inner class IgnoreSplashCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // mActivityCount is still 0 only for the first start coming out of the background, so
            // a start between activities in the foreground leaves the flag pending.
            if (mActivityCount == 0 && AppConstants.instance.isIgnoreSplash) {
                // The flag is used up here, so it skips only one return; skipNextSplash is set but
                // never cleared in this class.
                AppConstants.instance.isIgnoreSplash = false
                skipNextSplash = true
            }
        }

        /**
         * The remaining callbacks do nothing.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun setHomeVisible(visible: Boolean) {
        isHomeVisible = visible
    }

    /**
     * Whether an ad may be shown now: not when the server turned ads off (review mode), and not
     * over a reward video that is playing.
     */
    fun isAdAllowed(): Boolean {
        val constants = AppConstants.instance
        // Example: ads switched on but a reward video playing gives false, and ads hidden gives
        // false no matter what is playing.
        return !constants.isAdHidden && !constants.isRewardPlaying
    }
}

/** The app-scoped [AppViewModel]. */
fun getAppViewModel(): AppViewModel = AppKT.appViewModel()

/** The app-scoped battery readings. */
fun batteryVm(): BatteryViewModel = AppKT.batteryViewModel()
