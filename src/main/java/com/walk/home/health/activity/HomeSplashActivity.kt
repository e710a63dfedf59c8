/*
 * Sequences the launch in this order: the agreement round trip through AgreementActivity, the ad
 * SDK start, a poll until the SDK is ready, the splash-ad request, and one call to next that picks
 * the destination and finishes. The 3 s timeout, the ad's dismissal or failure, and the return
 * from a tapped ad all race to call next, and the finished flag lets only the first one act.
 * Handler callbacks run on the main thread, and SDK callbacks are moved there with runOnUiThread,
 * so the flags are only touched from that thread.
 */
package com.walk.home.health.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppKT
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.valdanor.amiibo.AdSlot
import com.valdanor.amiibo.CloseType
import com.valdanor.amiibo.splashAD.SplashAdListener
import com.valdanor.amiibo.splashAD.SplashAdLoader
import com.walk.home.R
import unnamed.AdIdUtils
import unnamed.AdManager
import unnamed.AppConfigLoader
import unnamed.SpHelper

/**
 * The launcher. On a cold start it asks for the agreement on the first run, shows the app's
 * splash (the server's splash picture when one is stored) with the app's own splash ad over it
 * (the ad server's picture, 5 s countdown, skip; a tap opens its landing page, and the splash ends
 * when the user comes back), then opens the sign-in page or the home screen
 * the server's config sends the user to. When the
 * application brings it up again after a long stay in the background it is not the task's root:
 * it shows the splash and closes, back to the page the user left.
 */
class HomeSplashActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_AGREEMENT = 1001

        /** How long the splash waits for the splash ad to show before it goes on without it. */
        const val AD_WAIT_MILLIS = 3000L

        /** The app's id and name at its splash-ad server (its crash reports carry the same id). */
        private const val AD_APP_ID = "124"
        private const val AD_APP_NAME = "walk_home"
        private const val AD_READY_POLL_MILLIS = 100L
    }

    /**
     * Bound to the main looper, so the timeout and the readiness poll run on the UI thread and can
     * be removed in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first call to next; every later trigger returns early.
     */
    private var finished = false
    /**
     * The timeout is kept as one instance so that onADPresent and onDestroy can remove exactly
     * what showSplash posted.
     */
    private val goOn = Runnable { next() }
    /**
     * True once the ad is on screen; after that, a late load or render failure no longer ends the
     * splash.
     */
    private var adShown = false
    private var adClicked = false

    /** Asks for the splash ad once the ad SDK has finished its start. */
    private val requestAd = object : Runnable {
        override fun run() {
            if (finished || isFinishing) return
            // While the SDK is not ready, the poll looks again every 100 ms. The 3 s timeout keeps
            // running, so an SDK start slower than that ends the splash without an ad.
            if (!AdManager.getInstance().isReady) {
                handler.postDelayed(this, AD_READY_POLL_MILLIS)
                return
            }
            val container = findViewById<ViewGroup>(R.id.splash_ad_container)!!
            val metrics = resources.displayMetrics
            // The slot asks for an ad sized to the display in pixels, for example 1080 by 2340.
            val slot = AdSlot(AdIdUtils.getSplashId(), 1, metrics.widthPixels, metrics.heightPixels)
            SplashAdLoader(slot, splashListener).attach(container)
        }
    }

    /** Callbacks of the splash ad; they may come from the SDK's threads. */
    private val splashListener = object : SplashAdListener {
        override fun onADPresent() = runOnUiThread {
            // Shown: the ad's countdown decides now when the splash ends.
            adShown = true
            handler.removeCallbacks(goOn)
        }

        override fun onADDismissed(closeType: CloseType) = runOnUiThread { next() }
        // A failure before the ad shows ends the splash at once instead of waiting out the
        // timeout.
        override fun onADLoadFailure(e: Exception) = runOnUiThread { if (!adShown) next() }
        override fun onRenderFailed() = runOnUiThread { if (!adShown) next() }
        override fun onADClicked() = runOnUiThread { adClicked = true }
        override fun onADExposure() {}
        override fun onADLoadSuccessWaterFall() {}
        override fun onADLoadSuccessBidding(bidPrice: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened from a notification or by the launcher while the app already runs: the task
        // already holds the home screen, nothing to start again.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }
        setContentView(R.layout.activity_home_splash)
        // The server picture is shown before the agreement check, so on a first run it stays
        // behind the agreement page.
        showSplashPicture()

        // Without stored acceptance the ad SDK is not started here; showSplash then runs only from
        // onActivityResult.
        if (!AppKT.isAgreementAccepted()) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, AgreementActivity::class.java), REQUEST_AGREEMENT)
            return
        }
        showSplash()
    }

    /** The splash picture the server configured (stored by the config loader), if any. */
    private fun showSplashPicture() {
        // An empty or missing stored URL leaves the image view as the layout declares it.
        val url = SpHelper.getString("KEY_SPLASH_URL", "")
        if (TextUtils.isEmpty(url)) return
        val image = findViewById<ImageView>(R.id.splash_image)!!
        image.visibility = View.VISIBLE
        Glide.with(this).load(url).into(image)
    }

    /** Shows the splash ad, or goes on when none shows in time. */
    private fun showSplash() {
        val debug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        AdManager.getInstance().init(application, AD_APP_ID, AD_APP_NAME, debug)
        // The timeout is posted before the first poll, so it counts from the SDK start, not from
        // the moment the SDK becomes ready.
        handler.postDelayed(goOn, AD_WAIT_MILLIS)
        handler.post(requestAd)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_AGREEMENT) return
        // Both the result and the stored acceptance must hold. Back on the agreement page, or a
        // refusal, gives RESULT_CANCELED and ends this launch.
        if (resultCode == RESULT_OK && AppKT.isAgreementAccepted()) {
            showSplash()
        } else {
            // Refused: the app cannot be used without the agreement.
            finish()
        }
    }

    /**
     * Goes on as the server's config says: its Alipay sign-in page (LoginActivity, which goes home
     * itself) until a new user has seen it once; else the home screen, under the WeChat sign-in
     * while the user is not bound to WeChat and has not signed in there.
     */
    private fun next() {
        if (finished || isFinishing || isDestroyed) return
        finished = true
        // When the splash is brought up while other pages of the task exist, it only closes,
        // uncovering the page beneath.
        if (isTaskRoot) {
            val home = Intent(this, HomeActivity::class.java).apply {
                // Extras of the launch (push, notification) go on to the home screen.
                intent.extras?.let { putExtras(it) }
            }
            val config = AppConfigLoader.currentConfig
            // The sign-in page is opened while the stored KEY_IS_JUMP_LOGIN_PAGE flag is false,
            // and it gets none of the launch extras.
            if (config.is_show_zfb_sign_in && !SpHelper.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false)) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (config.userData?.isBind_wx == false && !SpHelper.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false)) {
                // Both pages start as one stack: the WeChat sign-in is on top, and Back from it
                // leads to the home screen with the launch extras.
                startActivities(arrayOf(home, Intent(this, WeChatSignInActivity::class.java)))
            } else {
                startActivity(home)
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Back from the tapped ad's landing page: the splash is over.
        if (adClicked) next()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The splash cannot be skipped with Back.
    }

    /**
     * Removing both runnables keeps the timeout and the poll from running against a destroyed
     * activity.
     */
    override fun onDestroy() {
        handler.removeCallbacks(goOn)
        handler.removeCallbacks(requestAd)
        super.onDestroy()
    }
}
