/*
 * Creates an ErrorHandler bound to a given BaseQuickAdapter instance.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterBinderFactory {
    fun create(adapter: BaseQuickAdapter<*, *>): ErrorHandler
}
