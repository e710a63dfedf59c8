/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED intent, fetched afresh on every call.
 * It falls back to fixed defaults when the intent or an extra is missing. The temperature comes
 * from the common module's BatteryUtils.
 */
package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Battery state read from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
object BatteryUtils {

    /**
     * With a null receiver nothing is registered; the call only returns the last sticky broadcast,
     * or null.
     */
    private fun batteryIntent(context: Context): Intent? =
        context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Current level on the scale of getBatteryScale (0 when unknown). */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)?.coerceAtLeast(0) ?: 0

    /** The level of a full battery (100 when the system gives none). */
    @JvmStatic
    fun getBatteryScale(context: Context): Int {
        val scale = batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        // A zero or negative scale becomes 100, so callers dividing level by scale, for example 45
        // / 100 for 45 %, never divide by zero.
        return if (scale > 0) scale else 100
    }

    /** Temperature in tenths of a degree Celsius (365 = 36.5 °C). */
    @JvmStatic
    fun getBatteryTemperature(context: Context): Int =
        com.garrilix.common.utils.BatteryUtils.getBatteryTemperature(context)

    /** True while the battery is charging or full on a charger. */
    @JvmStatic
    fun isCharging(context: Context?): Boolean {
        context ?: return false
        // A missing intent or status gives -1, which matches neither state, so the answer is
        // false.
        val status = batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}
