/*
 * Converts dp to pixels, rounding half up: at density 2.5, 3dp gives 8.
 */
package unnamed

import me.hgj.jetpackmvvm.base.Ktx

fun dp2px(dpValue: Float): Int {
    val scale = Ktx.app.resources.displayMetrics.density
    return (dpValue * scale + 0.5F).toInt()
}
