/*
 * Stores a delegated property's value in a WeakReference, so a read gives the object while
 * something else keeps it alive and null afterwards.
 */
package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps its value only weakly: `var activity: Activity? by KWeakReference()`
 * reads null once the object has been collected, so a long-lived holder does not leak it.
 */
class KWeakReference<T>(initial: T? = null) : ReadWriteProperty<Any?, T?> {

    private var reference: WeakReference<T>? = initial?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Null clears the reference; every assignment wraps the new value in a fresh
        // WeakReference.
        reference = value?.let { WeakReference(it) }
    }
}
