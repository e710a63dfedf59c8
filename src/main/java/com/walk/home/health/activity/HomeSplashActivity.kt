package com.walk.home.health.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppKT
import com.garrilix.walk.home.activity.HomeActivity
import com.walk.home.R
import unnamed.SpHelper

/**
 * The launcher. On a cold start it asks for the agreement on the first run, shows the app's
 * splash (the server's splash picture when one is stored), then opens the home screen. When the
 * application brings it up again after a long stay in the background it is not the task's root:
 * it shows the splash and closes, back to the page the user left.
 */
class HomeSplashActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_AGREEMENT = 1001

        /** How long the splash stays when no splash ad takes over. */
        const val SPLASH_MILLIS = 1500L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var finished = false
    private val goOn = Runnable { next() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened from a notification or by the launcher while the app already runs: the task
        // already holds the home screen, nothing to start again.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }
        setContentView(R.layout.activity_home_splash)
        showSplashPicture()

        if (!AppKT.isAgreementAccepted()) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, AgreementActivity::class.java), REQUEST_AGREEMENT)
            return
        }
        showSplash()
    }

    /** The splash picture the server configured (stored by the config loader), if any. */
    private fun showSplashPicture() {
        val url = SpHelper.getString("KEY_SPLASH_URL", "")
        if (TextUtils.isEmpty(url)) return
        val image = findViewById<ImageView>(R.id.splash_image)!!
        image.visibility = View.VISIBLE
        Glide.with(this).load(url).into(image)
    }

    /** Shows the splash for its time, then goes on. */
    private fun showSplash() {
        handler.postDelayed(goOn, SPLASH_MILLIS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_AGREEMENT) return
        if (resultCode == RESULT_OK && AppKT.isAgreementAccepted()) {
            showSplash()
        } else {
            // Refused: the app cannot be used without the agreement.
            finish()
        }
    }

    private fun next() {
        if (finished || isFinishing || isDestroyed) return
        finished = true
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java).apply {
                // Extras of the launch (push, notification) go on to the home screen.
                intent.extras?.let { putExtras(it) }
            })
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The splash cannot be skipped with Back.
    }

    override fun onDestroy() {
        handler.removeCallbacks(goOn)
        super.onDestroy()
    }
}
