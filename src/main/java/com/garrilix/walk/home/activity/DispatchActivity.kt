/*
 * Turns a page key into a screen without showing anything itself. start packs the key, a value
 * text and a position into an intent. onCreate hands the key to dispatch and finishes at once.
 * dispatch checks, in order, for a web address, a home tab key and a play key; the first match
 * starts its screen and returns, and an unknown key is only logged. Play keys carry this intent's
 * extras on to InnerSplashActivity, which passes them to the play page as its arguments.
 */
package com.garrilix.walk.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.webview.WebViewActivity
import org.greenrobot.eventbus.EventBus

/**
 * Routes a page key from the server (home icons, banners, task list, "Me" features) to its screen:
 * a web address opens the web page, the home tabs' keys open that tab, the play keys open through
 * [InnerSplashActivity]. It shows nothing itself and closes at once.
 */
class DispatchActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "DispatchActivity"

        const val EXTRA_PAGE = "dispatch_page"
        /** Text that goes with the page (reward gold of a task, a notice...). */
        const val EXTRA_VALUE = "dispatch_value"
        /** Where the request came from (EventCodes positions). */
        const val EXTRA_POSITION = "dispatch_position"

        /** Keys of the home tabs, with the page id that opens each. */
        private val TAB_PAGES = mapOf(
            "home" to HomeActivity.HOME_STEP_PAGE,
            "qwccy" to HomeViewPageEvent.HOME_CCY_PAGE,
            "idionsPuzzle" to HomeViewPageEvent.HOME_CCY_PAGE,
            "video" to HomeViewPageEvent.HOME_VIDEO_PAGE,
            "dati" to HomeViewPageEvent.HOME_DT_PAGE,
            "qunhongbao" to HomeViewPageEvent.HOME_HBQ_PAGE,
            "task" to HomeActivity.HOME_TASK_PAGE,
            "mine" to HomeActivity.HOME_ME_PAGE
        )

        /** Keys of the plays, with the InnerSplashActivity type that opens each. */
        private val PLAY_TYPES = mapOf(
            "flop" to 0,
            "index_guideLottery" to 2,
            "chouhongbao" to 3,
            "sjjw" to 6
        )

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, page: String?, value: String?, position: Int = 0) {
            // A null context or an empty key starts nothing, so callers can pass server values
            // straight in.
            if (context == null || page.isNullOrEmpty()) return
            val intent = Intent(context, DispatchActivity::class.java)
                .putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_VALUE, value)
                .putExtra(EXTRA_POSITION, position)
            // A context that is not an Activity, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty key, which matches no rule and only reaches the log
        // line.
        dispatch(intent.getStringExtra(EXTRA_PAGE).orEmpty())
        // finish follows the start calls directly, so this activity never stays in the back stack.
        finish()
    }

    private fun dispatch(page: String) {
        if (page.startsWith("http://") || page.startsWith("https://")) {
            startActivity(
                Intent(this, WebViewActivity::class.java)
                    .putExtra(WebViewActivity.EXTRA_URL, page)
                    .putExtra(WebViewActivity.EXTRA_TITLE, "")
            )
            return
        }
        TAB_PAGES[page]?.let { tab ->
            // The home screen may be below in the task: bring it up, then switch its tab.
            startActivity(
                Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(HomeActivity.EXTRA_PAGE, tab)
            )
            // Both the EXTRA_PAGE extra (through onNewIntent) and this event pick the same tab.
            // HomeActivity's select ignores the index already shown, so whichever arrives second
            // does nothing.
            EventBus.getDefault().post(HomeViewPageEvent(tab))
            return
        }
        PLAY_TYPES[page]?.let { type ->
            startActivity(
                Intent(this, InnerSplashActivity::class.java)
                    .putExtra(InnerSplashActivity.EXTRA_TYPE, type)
                    .putExtras(intent)
            )
            return
        }
        Log.w(TAG, "no screen for page key: $page")
    }
}
