/*
 * Holds the server's on/off map and answers whether a key is on.
 */
package com.garrilix.common.utils

/**
 * Server switches by key, from the ad switch list of the app config ({"key": 1 | 0}); the config
 * loader hands the list over each time a config arrives. A key the server did not send, or a
 * config not loaded yet, counts as off.
 */
object FeatureSwitch {

    @Volatile
    private var switches: Map<String, Int> = emptyMap()

    /** Replaces the switches with those of a newly loaded config. */
    fun setSwitches(map: Map<String, Int>?) {
        // Swaps in a copy as a whole, so readers on other threads see the old or the new map,
        // never a half-filled one.
        switches = map?.toMap() ?: emptyMap()
    }

    fun isOn(key: String): Boolean = switches[key] == 1
}
