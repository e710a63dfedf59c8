/*
 * Wires a RecyclerView's layout manager and adapter in one call and returns the same view, so
 * setup can be chained.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the layout manager and adapter of a list. [enableRefresh] false is for a list whose
 * scrolling is handled by its parent (a refresh layout or a scrolling page): nested scrolling is
 * turned off so the parent receives the gestures.
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    enableRefresh: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // The default true leaves nested scrolling on.
    isNestedScrollingEnabled = enableRefresh
    return this
}
