/*
 * Supplies a new BatteryChangingReceiver on every invoke call, keeping no instance for reuse.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.receiver.BatteryChangingReceiver
import unnamed.Supplier

internal object BatteryChangingReceiverProvider : Supplier<BatteryChangingReceiver> {
    override fun invoke(): BatteryChangingReceiver {
        return BatteryChangingReceiver()
    }
}
