/*
 * Runnable that posts a new GetTaskListEvent to the default EventBus each time it runs.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.GetTaskListEvent
import org.greenrobot.eventbus.EventBus
import unnamed.NamedRunnable

class ViewHolderGetTaskListRunnable internal constructor() : NamedRunnable() {

    override fun run() {
        EventBus.getDefault().post(GetTaskListEvent())
    }
}
