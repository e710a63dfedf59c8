/*
 * Converts dp to pixels using the system display density; the Int versions round to nearest by
 * adding 0.5 before truncating.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue

// 尺寸相关工具

/**
 * dp转成px
 *
 * @param value
 * dp参数
 * @return px值
 */
fun dpToPx(value: Float): Int {
    val metrics = Resources.getSystem().displayMetrics
    // E.g. 10.3 dp at density 2.75 gives 28.325 + 0.5 = 28.825, truncated to 28.
    return (value * metrics.density + 0.5f).toInt()
}

/**
 * dp转px
 */
fun dpToPxFloat(value: Int): Float {
    val metrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics)
}

fun intDpToPx(dp: Int): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}
