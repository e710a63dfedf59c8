/*
 * Installs a FragmentStateAdapter on a ViewPager2 that serves a fixed list of fragments, tied to
 * the host fragment's child fragment manager and lifecycle.
 */
package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Shows [fragments] as the pages of this pager, as children of [fragment]. */
fun ViewPager2.setupFragments(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        // Positions map straight to list indices, and the page count is the list size.
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = fragments.size
    }
    return this
}
