/*
 * Declares the app-wide LiveData holders: AppViewModel for charging, battery, sound, share and
 * level state, EventViewModel for charge start and stop, and BatteryViewModel as a view onto the
 * first. The top-level appViewModel and eventViewModel properties call AppKT on every read and
 * store nothing themselves. chargingState and getBatteryChangeEvent return the very objects held
 * in isCharging and batteryChange, so a value set under either name reaches observers of both.
 * getBatteryChangeEvent hands batteryChange out typed as plain LiveData, so holders of that
 * reference cannot set values through it.
 */
package com.garrilix.common.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** App-scoped shared state, the same instance for every page. */
val appViewModel: AppViewModel
    get() = AppKT.appViewModel()

/** App-scoped one-shot events. */
val eventViewModel: EventViewModel
    get() = AppKT.eventViewModel()

/** Shared state of the whole app (charging, battery readings, sound, share, level results). */
class AppViewModel : ViewModel() {
    /** Charge status from the battery receiver: 1 full/connected, 2 discharging, 3 other, 4 connected, 5 disconnected. */
    val chargeStatus = EventLiveData<Int>()

    /** Whether the device is charging (CHARGING or FULL). */
    val isCharging = EventLiveData<Boolean>()

    /** Whether the device is charging: the same value as [isCharging], under the tool pages' name. */
    val chargingState: EventLiveData<Boolean>
        get() = isCharging

    /** Battery voltage (mV). */
    val voltage = EventLiveData<Int>()

    /** Battery temperature (tenths of a degree). */
    val temperature = EventLiveData<Int>()

    /** Whether videos play with sound. */
    val soundEnabled = EventLiveData<Boolean>()

    /** Share toggle of the video list pages. */
    val sharedState = EventLiveData<Boolean>()

    /** A battery change happened (level or state). */
    val batteryChange = EventLiveData<Boolean>()

    /** A level of the answer game was finished. */
    val cgFinished = EventLiveData<Boolean>()

    /** Battery balance changed; the home charge card observes it. */
    fun getBatteryChangeEvent(): LiveData<Boolean> = batteryChange
}

/** One-shot events between pages. */
class EventViewModel : ViewModel() {
    /** Charging started (true) or stopped (false). */
    val chargeState = EventLiveData<Boolean>()
}

/** Battery readings posted by the battery receiver. */
class BatteryViewModel : ViewModel() {
    /**
     * Forwards to the temperature holder of the view model AppKT returns, so a value set here
     * reaches observers of AppViewModel.temperature and the reverse; this view model keeps no
     * state of its own.
     */
    val temperature: EventLiveData<Int>
        get() = AppKT.appViewModel().temperature
    /**
     * Forwards to AppViewModel.voltage in the same way.
     */
    val voltage: EventLiveData<Int>
        get() = AppKT.appViewModel().voltage
}
