/*
 * Walks a context's wrapper chain to find the Activity underneath.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object ContextUtils {

    /** The activity a view lives in, unwrapping ContextWrappers; null for views outside one. */
    @JvmStatic
    fun findActivity(view: View): Activity? = findActivity(view.context)

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            // A context that is neither an Activity nor a ContextWrapper ends the walk with null,
            // as with an application context, whose base is not a wrapper.
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
