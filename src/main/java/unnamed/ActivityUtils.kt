/*
 * Checks whether an activity is neither finishing nor destroyed; the nullable variant returns
 * false for a null receiver.
 */
package unnamed

import android.app.Activity

/**
 * Activity是否存活
 * 是一个继承自Activity的对象
 */
fun Activity.isAliveActivity(): Boolean {
    return !isFinishing && !isDestroyed
}

/**
 * Activity是否存活
 * 可以为null的Activity
 */
fun Activity?.isAliveNullable(): Boolean {
    return if (this != null) {
        !isFinishing && !isDestroyed
    } else {
        false
    }
}
