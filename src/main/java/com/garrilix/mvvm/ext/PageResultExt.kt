/*
 * Feeds one page of a paged result into a list adapter and closes the matching gesture of the
 * refresh layout, so the rows and the header or footer state change together. addSoundData only
 * adjusts the end flag and then hands the page to handleListResult.
 */
package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.PageResult

/**
 * Puts one page into [adapter] and ends the refresh or load-more of [refreshLayout]: a refresh
 * replaces the rows, a further page is appended; an ended list stops loading more, a failed page
 * ends the gesture as failed and keeps the rows.
 */
fun <T> handleListResult(result: PageResult<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    // A null list counts as empty, so a successful refresh with no rows clears the adapter.
    val rows = result.list ?: emptyList()
    if (!result.isSuccess) {
        if (result.isRefresh) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMore(false)
        return
    }
    if (result.isRefresh) {
        adapter.setList(rows)
        refreshLayout.finishRefresh()
    } else {
        adapter.addData(rows)
        refreshLayout.finishLoadMore()
    }
    // Reached only for a successful page, so a failed page leaves the no-more-data footer in its
    // previous state.
    if (result.isEnd) {
        refreshLayout.finishLoadMoreWithNoMoreData()
    } else {
        refreshLayout.resetNoMoreData()
    }
}

/** [handleListResult] for a page of sounds; an empty page also ends the list. */
fun <T> addSoundData(result: PageResult<T>, adapter: BaseQuickAdapter<T, *>, refresh: SmartRefreshLayout) {
    // Example: a successful page with an empty list and isEnd false is passed on with isEnd true,
    // so loading more stops.
    handleListResult(result.copy(isEnd = result.isEnd || (result.isSuccess && result.list.isNullOrEmpty())), adapter, refresh)
}
