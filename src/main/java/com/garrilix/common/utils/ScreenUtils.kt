/*
 * Converts between dp, sp and px with a context's display metrics and reads the screen size from
 * them; it also dims an activity window.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import com.garrilix.common.app.AppConstants

/**
 * Screen size and dp / sp conversions. A null context falls back to the application.
 */
object ScreenUtils {

    private fun resources(context: Context?) = (context ?: AppConstants.instance).resources

    /** Screen width in px. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels

    /** Screen height in px (the app's display area, without the navigation bar). */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = resources(context).displayMetrics.heightPixels

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources(context).displayMetrics)
        // Rounds half away from zero: at density 1.5, 3 dp is 4.5 px and gives 5, while -3 dp
        // gives -5.
        return (px + if (px >= 0) 0.5f else -0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

    /** sp to px, as a text size for Paint / TextView. */
    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources(context).displayMetrics)

    /**
     * Dims the activity window behind a popup: 1.0 restores full brightness, lower values darken.
     */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity?, alpha: Float) {
        val window = activity?.window ?: return
        val params = window.attributes
        // Clamped to 0..1, so values outside that range still give a valid alpha.
        params.alpha = alpha.coerceIn(0f, 1f)
        // Writing the attributes back makes the window apply the new alpha; changing the returned
        // object alone does not.
        window.attributes = params
    }
}
