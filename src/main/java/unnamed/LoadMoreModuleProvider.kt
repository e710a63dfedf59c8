package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * Supplies the load-more module of an adapter.
 */
interface LoadMoreModuleProvider {

  /**
   * Returns the load-more module for the given adapter; the type rules out null.
   */
  fun getLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule
}
