/*
 * Stateless helper, called with a page and its optional toolbar.
 */
package com.garrilix.common.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Sets up a page's own Toolbar as its action bar: no default title (pages draw their own title
 * view) and the navigation icon goes back.
 */
object ToolbarHelper {

    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar?) {
        // A missing toolbar is ignored, so a page without one can call this without checking
        // first.
        if (toolbar == null) return
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Back goes through the OnBackPressedDispatcher, so callbacks the page registered there
        // run before the default back handling.
        toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
