/*
 * Derives one on-screen flag from three Fragment signals: resumed state, hidden state and the
 * user-visible hint. Every lifecycle hook recomputes the flag through updateVisibility, which
 * calls onVisible or onInvisible only when the flag flips.
 */
package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * Fragment that tracks whether its page is on screen: resumed, not hidden, and (inside a pager
 * that uses user-visible hints) the current page. It calls [onVisible] and [onInvisible] on each
 * change.
 */
open class BaseFragment : Fragment() {

    /** Whether the page is on screen now. */
    var pageVisible: Boolean = false
        private set

    /** Called when the page comes on screen. */
    open fun onVisible() {}

    /** Called when the page leaves the screen. */
    open fun onInvisible() {}

    /** Sets up the status bar for this page; pages that draw under the status bar override it. */
    open fun initImmersionBar() {}

    fun isPageVisible(): Boolean = pageVisible

    /** True once the page can no longer touch its activity: not added, or its activity finishing or destroyed. */
    fun isPageDestroyed(): Boolean {
        val host = activity ?: return true
        return !isAdded || host.isFinishing || host.isDestroyed
    }

    override fun onResume() {
        super.onResume()
        updateVisibility()
    }

    override fun onPause() {
        super.onPause()
        // Forced to false rather than recomputed, so the page counts as gone as soon as it pauses.
        updateVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisibility()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibility()
    }

    @Suppress("DEPRECATION")
    private fun updateVisibility(visible: Boolean = isResumed && !isHidden && userVisibleHint) {
        // Repeated signals are dropped: a resume followed by a shown-again call fires onVisible
        // once.
        if (pageVisible == visible) return
        pageVisible = visible
        if (visible) onVisible() else onInvisible()
    }
}
