package unnamed

/**
 * 请求集合响应数据类
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean = false,
    val isFirstEmpty: Boolean = false, //是否首次为空
    val currentPage:Int,
    val listData: List<T>? = mutableListOf()
)
