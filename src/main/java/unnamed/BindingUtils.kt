/*
 * Data-binding adapters: one shows or hides a view by toggling VISIBLE and GONE, the other drops
 * clicks that come faster than an interval, keeping the last accepted click time in a view tag.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.garrilix.common.R
import com.garrilix.common.utils.ContextUtils

object BindingUtils {

    @JvmStatic
    @BindingAdapter("visibleGone")
    fun setVisibleGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter(value = ["singleClickInterval", "isShareSingleClick", "onSingleClick"], requireAll = false)
    fun View.bindSingleClick(
        singleClickInterval: Long? = 800,
        isShareSingleClick: Boolean? = true,
        listener: OneArgHandler<View, Unit>
    ) {
        setOnClickListener {
            // 共享点击间隔时，上次点击时间记录在所在 Activity 的 decorView 上
            val target = if (isShareSingleClick == true) {
                // Sharing puts the tag on the activity's decor view, so every shared view in that
                // window throttles together; a null flag counts as not shared.
                ContextUtils.findActivity(this)?.window?.decorView ?: this
            } else {
                this
            }
            val last = target.getTag(R.id.single_click_tag_last_single_click_millis) as? Long ?: 0L
            val current = SystemClock.uptimeMillis()
            // With the 800 ms default, a click at 1300 after one accepted at 500 passes (800 >=
            // 800), while one at 1200 is dropped.
            if (current - last >= (singleClickInterval ?: 800L)) {
                target.setTag(R.id.single_click_tag_last_single_click_millis, SystemClock.uptimeMillis())
                listener(this)
            }
        }
    }
}
