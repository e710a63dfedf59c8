package com.garrilix.walk.home.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.walk.home.R

/**
 * The short in-app splash shown before a play opens (flop, lucky wheel, red-packet draw...). It
 * stays for a moment over the ad slot, then opens the play chosen by [EXTRA_TYPE] and closes.
 * Plays are found by class name, so one not in this build just closes the splash.
 */
class InnerSplashActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "InnerSplashActivity"

        /** Which play to open: 0 flop, 2 lucky wheel, 3 red-packet draw, 5 home play, 6 sjjw, 10 random withdraw reward. */
        const val EXTRA_TYPE = "inner_splash_type"

        const val SPLASH_MILLIS = 800L

        /** Plays by type, as page classes hosted in a page of their own. */
        private val PLAY_PAGES = mapOf(
            2 to "com.garrilix.walk.plays.fragment.NineLotteryFragment"
        )
    }

    private val handler = Handler(Looper.getMainLooper())
    private val goOn = Runnable { openPlay() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inner_splash)
        handler.postDelayed(goOn, SPLASH_MILLIS)
    }

    private fun openPlay() {
        if (isFinishing || isDestroyed) return
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        val className = PLAY_PAGES[type]
        if (className == null) {
            Log.w(TAG, "no play for type $type")
        } else {
            try {
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
                fragment.arguments = intent.extras
                startActivity(BaseReplaceFragmentActivity.createIntent(fragment, this))
            } catch (e: Exception) {
                Log.w(TAG, "play not in this build: $className", e)
            }
        }
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(goOn)
        super.onDestroy()
    }
}
