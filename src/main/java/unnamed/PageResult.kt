package unnamed

/**
 * One page of a paged list request: whether it succeeded, whether it was a refresh (first page)
 * or a load of more, whether the list has ended, the page number, its rows and, where the server
 * tells it, the size of the whole list.
 */
data class PageResult<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val isEnd: Boolean,
    val page: Int,
    val list: List<T>?,
    val total: Int = 0
)
