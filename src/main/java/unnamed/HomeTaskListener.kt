/*
 * Callback for a chosen home task list item or a text message.
 */
package unnamed

import com.garrilix.common.bean.walk.HomeTask

interface HomeTaskListener{
    fun onListItem(item: HomeTask.DataBean.ListBean)
    fun onMessage(msg: String)
}
