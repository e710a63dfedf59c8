/*
 * Reads battery level, temperature and voltage from the last ACTION_BATTERY_CHANGED broadcast the
 * system keeps; every call fetches a fresh copy of it.
 */
package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Battery readings from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
object BatteryUtils {

    /**
     * A null receiver registers nothing and only returns the sticky intent, or null; the
     * application context is used whatever context the caller passes.
     */
    private fun batteryIntent(context: Context): Intent? =
        context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Charge level in percent (0..100); falls back to BatteryManager when no broadcast is there. */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        val intent = batteryIntent(context)
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        if (level >= 0 && scale > 0) {
            // Level is relative to scale: level 45 with scale 50 gives 90.
            return level * 100 / scale
        }
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // coerceIn clamps anything outside 0..100, so a failed property read shows as 0.
        return manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.coerceIn(0, 100) ?: 0
    }

    /** Battery temperature in tenths of a degree Celsius, as the system reports it (365 = 36.5 °C). */
    @JvmStatic
    fun getBatteryTemperature(context: Context): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0

    /** Battery voltage in millivolts. */
    @JvmStatic
    fun getBatteryVoltage(context: Context): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0
}
