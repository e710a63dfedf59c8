/*
 * Opens the ARouter destination registered for a route path, without extras.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter

object Navigator {

    fun navigate(router: String) {
        ARouter.getInstance().build(router).navigation()
    }

}
