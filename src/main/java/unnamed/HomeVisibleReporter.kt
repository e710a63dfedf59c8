/*
 * Kotlin object with a JvmStatic report(), so Java callers write HomeVisibleReporter.report()
 * without going through INSTANCE.
 */
package unnamed

import com.garrilix.common.app.AppConstants

/**
 * Reports each time the walk home tab becomes visible (analytics event "homepg_show").
 */
object HomeVisibleReporter {

    @JvmStatic
    fun report() {
        Analytics.getInstance().onEvent(AppConstants.instance, "homepg_show")
    }
}
