/*
 * Keeps a splash layout on screen briefly, then opens the play named by the intent and finishes.
 * onCreate posts goOn on a main-thread handler, openPlay reads EXTRA_TYPE, and onDestroy removes
 * the pending runnable. Type 10 posts MoneyWithDrawEvent for whichever subscriber runs the
 * withdraw. Other types look up a page class, create it with this intent's extras as arguments and
 * host it through BaseReplaceFragmentActivity. Every path ends in finish, including an unknown
 * type or a failed creation.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.walk.home.R
import org.greenrobot.eventbus.EventBus

/**
 * The short in-app splash shown before a play opens (flop, lucky wheel, red-packet draw...). It
 * stays for a moment over the ad slot, then opens the play chosen by [EXTRA_TYPE] and closes.
 * Plays are found by class name, so one not in this build just closes the splash. The first commit
 * names no page for flop (0), the red-packet draw (3) or sjjw (6).
 */
class InnerSplashActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "InnerSplashActivity"

        /** Which play to open: 0 flop, 2 lucky wheel, 3 red-packet draw, 5 home play, 6 sjjw, 10 withdraw. */
        const val EXTRA_TYPE = "inner_splash_type"

        /** The withdraw (header 提现, Me 去提现, video task, random reward): the walk tab's withdraw chain. */
        const val TYPE_WITHDRAW = 10

        /**
         * The splash's length in milliseconds, counted from onCreate.
         */
        const val SPLASH_MILLIS = 800L

        /** Plays by type, as page classes hosted in a page of their own. */
        private val PLAY_PAGES = mapOf(
            2 to "com.garrilix.walk.plays.fragment.NineLotteryFragment"
        )
    }

    /**
     * Bound to the main looper, so openPlay runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val goOn = Runnable { openPlay() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inner_splash)
        handler.postDelayed(goOn, SPLASH_MILLIS)
    }

    private fun openPlay() {
        // Skips the work if the activity is already finishing when the delay ends, for example
        // after back during the splash.
        if (isFinishing || isDestroyed) return
        // A missing type reads as -1, which matches nothing and is only logged.
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        val className = PLAY_PAGES[type]
        // Withdraw is checked before the map result matters, since type 10 has no page class.
        if (type == TYPE_WITHDRAW) {
            // the walk tab's withdraw chain starts from the withdraw info (MoneyWithdrawDialog)
            EventBus.getDefault().post(MoneyWithDrawEvent())
        } else if (className == null) {
            Log.w(TAG, "no play for type $type")
        } else {
            try {
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
                // The page gets every extra as its arguments, including EXTRA_TYPE and whatever
                // DispatchActivity passed along.
                fragment.arguments = intent.extras
                startActivity(BaseReplaceFragmentActivity.createIntent(fragment, this))
            } catch (e: Exception) {
                Log.w(TAG, "play not in this build: $className", e)
            }
        }
        finish()
    }

    override fun onDestroy() {
        // Removes the pending runnable so openPlay never runs after destruction.
        handler.removeCallbacks(goOn)
        super.onDestroy()
    }
}
