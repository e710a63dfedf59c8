/*
 * Turns battery and power broadcasts into app-level signals: each broadcast posts
 * BatteryChangeEvent codes to EventBus, pushes charge status, temperature and voltage into view
 * models, refreshes the power notification and passes a charging flag to the callback.
 * registerReceiver2 registers for three actions on the application context, guarded by a flag so
 * repeated calls register once. A power connection advances a per-day counter in preferences, then
 * a background coroutine copies it into the most recent stored battery row or inserts a new row.
 * Two flags latch the low-battery and full-charge events so each is posted once until its
 * condition clears.
 */
package com.garrilix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.garrilix.common.app.AppKT
import com.garrilix.common.app.batteryVm
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.walk.notification.NewPowerNotifyHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import unnamed.BatteryEntity
import unnamed.DateUtils
import unnamed.LogUtil
import unnamed.SpHelper

class BatteryChangingReceiver : BroadcastReceiver() {

    /*** 电量低广播只发一次  */
    private var lowBatteryNotified = false

    /*** 充满电广播只发一次  */
    private var fullBatteryNotified = false

    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.d("BatteryChangeView", "onBatteryChangeEvent action = " + intent.action)

        // Both values read EXTRA_STATUS and differ only in the default used when the extra is
        // absent; the events and isCharging use this one, the status switch below uses the other.
        val batteryChargeType = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)

        // Runs for every action: at 19 the type-7 event is posted once, 18 posts nothing, 25
        // clears the latch, and a later 15 posts again.
        val level = BatteryUtils.getBatteryLevel(context)
        //超低电量提醒
        if (level < 20) {
            if (!lowBatteryNotified) {
                lowBatteryNotified = true
                EventBus.getDefault().post(
                    BatteryChangeEvent(
                        true,
                        7,
                        batteryChargeType
                    )
                )
            }
        } else {
            lowBatteryNotified = false
        }

        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                // Counting runs before the view-model and EventBus posts, and its database work
                // continues on a coroutine after this returns.
                countChargingSession()
                AppKT.run {
                    // LiveData.postValue keeps only the last value posted before the main thread
                    // runs, so observers may see 4 without ever seeing 1.
                    appViewModel().chargeStatus.postValue(1)
                    appViewModel().chargeStatus.postValue(4)
                }
                EventBus.getDefault()
                    .post(BatteryChangeEvent(true, 4, batteryChargeType))
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
                AppKT.run {
                    appViewModel().chargeStatus.postValue(2)
                    appViewModel().chargeStatus.postValue(5)
                }
                EventBus.getDefault().post(
                    BatteryChangeEvent(
                        true,
                        5,
                        batteryChargeType
                    )
                )
            }

            Intent.ACTION_BATTERY_CHANGED -> {
                val temperature = BatteryUtils.getBatteryTemperature(context)
                val voltage = BatteryUtils.getBatteryVoltage(context)

                batteryVm().temperature.postValue(
                    temperature
                )
                batteryVm().voltage.postValue(
                    voltage
                )

                // CHARGING checks for a full battery, DISCHARGING and NOT_CHARGING post status 2
                // and event 3 on every broadcast without a latch, FULL posts status 1 with no
                // event, and any other status posts 3 and event 1.
                when (batteryStatus) {
                    BatteryManager.BATTERY_STATUS_CHARGING -> {
                        // Level is read again here; the full latch clears only while charging
                        // below 100, so other statuses leave it as it was.
                        if (BatteryUtils.getBatteryLevel(context) >= 100) {
                            if (!fullBatteryNotified) {
                                fullBatteryNotified = true
                                EventBus.getDefault().post(
                                    BatteryChangeEvent(
                                        true,
                                        2,
                                        batteryChargeType
                                    )
                                )
                            }
                        } else {
                            fullBatteryNotified = false
                        }
                    }

                    BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {
                        AppKT.appViewModel().chargeStatus.postValue(2)
                        EventBus.getDefault().post(
                            BatteryChangeEvent(
                                true,
                                3,
                                batteryChargeType
                            )
                        )
                    }

                    BatteryManager.BATTERY_STATUS_FULL -> {
                        AppKT.appViewModel().chargeStatus.postValue(1)
                    }

                    else -> {
                        AppKT.appViewModel().chargeStatus.postValue(3)
                        EventBus.getDefault().post(
                            BatteryChangeEvent(
                                true,
                                1,
                                batteryChargeType
                            )
                        )
                    }
                }
            }
        }

        // True only for CHARGING or FULL; a missing extra gives -1 and so false.
        val isCharging =
            batteryChargeType == BatteryManager.BATTERY_STATUS_CHARGING || batteryChargeType == BatteryManager.BATTERY_STATUS_FULL
        AppKT.appViewModel().isCharging.postValue(isCharging)
        NewPowerNotifyHelper.getInstance(context.applicationContext).refreshNotification()
        // Invoked on every broadcast of the three registered actions; it does nothing until
        // setChangeCallback replaces it.
        changeCallback.invoke(isCharging)
    }

    /**
     * Guards registration so that registering twice or unregistering an unregistered receiver
     * becomes a no-op.
     */
    private var registered = false
    private var changeCallback: (Boolean) -> Unit = {}

    /**
     * The application context is used for both register and unregister, so the registration does
     * not depend on the lifetime of the caller's context. Because ACTION_BATTERY_CHANGED is
     * sticky, the current battery intent is delivered soon after registering.
     */
    fun registerReceiver2(mContext: Context) {
        if (registered) return
        registered = true
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        mContext.applicationContext.registerReceiver(this, filter)
    }

    fun unregisterReceiver2(mContext: Context) {
        if (registered) {
            registered = false
            mContext.applicationContext.unregisterReceiver(this)
        }

    }

    fun setChangeCallback(callback: (Boolean) -> Unit) {
        this.changeCallback = callback
    }

    private fun insertChargingRecord() {
        val chargingNum = SpHelper.getInt("TODAY_CHARGING_NUM")
        // The row carries the current day counter from preferences; a failing insert is printed
        // and otherwise ignored.
        val record = BatteryEntity(0, 0, chargingNum)
        try {
            DatabaseManager.database().batteryDao().insert(record)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun countChargingSession() {
        val time = SpHelper.getLong("CHARGING_TIME_MILLIS")
        // The day counter restarts when the stored timestamp is from an earlier day; a stored
        // 0 means no session yet, so the counter starts at 1 and a timestamp is saved.
        if (DateUtils.isToday(time) && time != 0L) {
            // The stored timestamp remains that of the day's first connection, so a second
            // connection today turns a counter of 1 into 2.
            SpHelper.putInt("TODAY_CHARGING_NUM", SpHelper.getInt("TODAY_CHARGING_NUM") + 1)
        } else {
            SpHelper.putLong("CHARGING_TIME_MILLIS", System.currentTimeMillis())
            SpHelper.putInt("TODAY_CHARGING_NUM", 1)
        }

        // Preferences are written before this, so the background work reads the updated counter.
        checkBatteryData()
    }

    private fun updateBatteryData(databases: List<BatteryEntity>) {
        GlobalScope.launch {
            try {
                // The counter is copied from preferences instead of being incremented, so the row
                // always matches the stored value; this is a second coroutine launched from inside
                // checkBatteryData's.
                databases[databases.lastIndex].todayChargingNum = SpHelper.getInt("TODAY_CHARGING_NUM")
                DatabaseManager.database()
                    .batteryDao()
                    .update(databases[databases.lastIndex])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkBatteryData() {
        GlobalScope.launch {
            try {
                val batteryDataList = DatabaseManager.database()
                    .batteryDao()
                    .getBatteryList()
                // With no rows a new one is inserted; otherwise the time of the last row in the
                // returned list decides: today updates that row, an earlier day inserts a new one.
                if (batteryDataList.isEmpty()) {
                    insertChargingRecord()
                }
                if (batteryDataList.isNotEmpty()) {
                    val time = batteryDataList[batteryDataList.lastIndex].time
                    if (DateUtils.isToday(time)) {
                        updateBatteryData(batteryDataList)
                    } else {
                        insertChargingRecord()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
