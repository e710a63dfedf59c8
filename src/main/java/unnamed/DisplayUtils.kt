/*
 * Converts between pixels and density-independent pixels using the context's display density. It
 * also reports the screen height and width in dp, and starts an activity from an Intent that the
 * caller fills in first.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {

    fun pxToDp(px: Float, context: Context): Int {
        // Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
        // 300 px at density 2.75 gives 109.09 + 0.5 = 109.59, which becomes 109.
        return (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dpToPx(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }


    /**
     * 获取屏幕高度(单位：dp)
     * @return 高度(dp)
     */
    fun getScreenHeightDp(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return pxToDp(displayMetrics.heightPixels.toFloat(), context)
    }

    /**
     * 获取屏幕宽度(单位：dp)
     * @return 宽度(dp)
     */
    fun getScreenWidthDp(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return pxToDp(displayMetrics.widthPixels.toFloat(), context)
    }

    /**
     * reified T supplies the target class; block can add extras or flags before the launch.
     */
    inline fun <reified T> startActivity(
        context: Context,
        block: ((it: Intent) -> Unit)
    ) {
        val intent = Intent(context, T::class.java)
        block.invoke(intent)
        context.startActivity(intent)
    }
}
