/*
 * Data-binding adapters that scale layout values to the screen. w_* values are multiplied by a
 * width factor (screen width / 360) and h_* values by a height factor ((real screen height minus
 * navigation bar) / 800). Each adapter computes both factors again on every call. Values of zero
 * or less count as unset, because unset int attributes arrive as 0.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ContextUtils
import com.garrilix.common.utils.ScreenUtils
import java.util.Locale

object BindingAdapters {
    @JvmStatic
    @BindingAdapter(
        value = ["w_left_padding", "w_right_padding", "h_top_padding", "h_bottom_padding", "h_padding"],
        requireAll = false
    )
    /**
     * A positive h_padding wins and pads all four sides by the height factor. Otherwise each
     * positive side is scaled, and the other sides keep the view's current padding. Example:
     * h_padding 10 at factor 2.8 gives 28 px on each side.
     */
    fun setPadding(
        view: View,
        leftPadding: Int,
        rightPadding: Int,
        topPadding: Int,
        bottomPadding: Int,
        padding: Int
    ) {
        val context = view.context
        //计算宽度和高度的比例
        val widthScale = getWidthScale(context)
        val heightScale = getHeightScale(context)

        //w_*是以宽为标准进行等比的，h_*是以高为标准进行等比的
        if (padding > 0) {
            view.setPadding(
                (padding * heightScale).toInt(),
                (padding * heightScale).toInt(),
                (padding * heightScale).toInt(),
                (padding * heightScale).toInt()
            )
        } else {
            view.setPadding(
                if (leftPadding > 0) (leftPadding * widthScale).toInt() else view.paddingLeft,
                if (topPadding > 0) (topPadding * heightScale).toInt() else view.paddingTop,
                if (rightPadding > 0) (rightPadding * widthScale).toInt() else view.paddingRight,
                if (bottomPadding > 0) (bottomPadding * heightScale).toInt() else view.paddingBottom
            )
        }
    }

    /**
     * w_width and w_height both use the width factor, and h_width and h_height use the height
     * factor. The h_* values are applied last, so h_width overrides w_width when both are set.
     * Example: w_height 100 at factor 3.0 gives 300 px.
     */
    @JvmStatic
    @BindingAdapter(value = ["w_width", "w_height", "h_width", "h_height"], requireAll = false)
    fun setSize(
        view: View,
        wWidth: Int,
        wHeight: Int,
        hWidth: Int,
        hHeight: Int
    ) {
        val params = view.layoutParams
        val context = view.context
        //计算宽度和高度的比例
        val widthScale = getWidthScale(context)
        val heightScale = getHeightScale(context)

        //若要依赖代码中的宽高度要写成这种设置,是以widthScale为标准进行等比的
        if (wWidth > 0) params.width = (wWidth * widthScale).toInt()
        if (wHeight > 0) params.height = (wHeight * widthScale).toInt()

        //若要依赖代码中的宽高度要写成这种设置,是以heightScale为标准进行等比的
        if (hWidth > 0) params.width = (hWidth * heightScale).toInt()
        if (hHeight > 0) params.height = (hHeight * heightScale).toInt()
        // Reassigning the params makes the view lay itself out again with the new size.
        view.layoutParams = params
    }


    /**
     * Formatting with Locale.US keeps the decimal point parseable by toFloat, and any exception
     * yields 2.0. Example: a 1080 px width gives 3.00.
     */
    fun getWidthScale(context: Context): Float {
        try {
            return String.format(Locale.US, "%.2f", ScreenUtils.getScreenWidth( AppConstants.instance) * 1.0f / 360).toFloat()
        }catch (exception : Exception){}
        return 2.0f
    }

    /**
     * Only the formatting and parsing are inside the try. Example: (2400 - 160) / 800 gives 2.80.
     */
    fun getHeightScale(context: Context):Float {
        // The context must be or wrap an Activity; the cast sits outside the try, so other contexts throw.
        val i = ImmersionBar.getNavigationBarHeight(ContextUtils.findActivity(context) ?: context as Activity)
        try {
            return String.format(Locale.US, "%.2f", (DisplayUtils2.getRealScreenHeight( AppConstants.instance) - i) * 1.0f / 800).toFloat()

        }catch (exception :Exception){
            return 2.0f
        }
    }

    /**
     * Acts only on MarginLayoutParams. A positive h_margin sets all four margins and returns.
     * Otherwise top takes w_top_margin before h_top_margin, bottom takes h_bottom_margin, and
     * unset sides keep their current margins.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["w_top_margin", "h_top_margin", "h_bottom_margin", "h_margin"],
        requireAll = false
    )
    fun setMargin(view: View, wTopMargin: Int, hTopMargin: Int, hBottomMargin: Int, hMargin: Int) {
        val layoutParams = view.layoutParams
        val context = view.context
        //计算宽度和高度的比例
        val widthScale = getWidthScale(context)
        val heightScale = getHeightScale(context)

        if (layoutParams is ViewGroup.MarginLayoutParams) {
            //若要依赖代码中的宽高度要写成这种设置,是以heightScale为标准进行等比的
            if (hMargin > 0) {
                layoutParams.setMargins(
                    (hMargin * heightScale).toInt(),
                    (hMargin * heightScale).toInt(),
                    (hMargin * heightScale).toInt(),
                    (hMargin * heightScale).toInt()
                )
                view.layoutParams = layoutParams
                return
            }

            layoutParams.leftMargin = layoutParams.leftMargin
            layoutParams.rightMargin = layoutParams.rightMargin

            //若要依赖代码中的宽高度要写成这种设置,是以widthScale为标准进行等比的
            if (wTopMargin > 0) layoutParams.topMargin = (wTopMargin * widthScale).toInt() else if (hTopMargin > 0) layoutParams.topMargin =
                (hTopMargin * heightScale).toInt() else layoutParams.topMargin =
                layoutParams.topMargin
            layoutParams.bottomMargin =
                if (hBottomMargin > 0) (hBottomMargin * heightScale).toInt() else layoutParams.bottomMargin
            view.layoutParams = layoutParams
        }
    }
}
