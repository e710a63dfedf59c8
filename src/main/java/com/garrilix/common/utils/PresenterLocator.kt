/*
 * Lazily creates one shared instance per locator with double-checked locking.
 */
package com.garrilix.common.utils

/**
 * Base of the companion objects of app-wide helpers: holds the one instance of [T], made by
 * [factory] from the argument of the first [getInstance] call; later calls return the same
 * instance whatever their argument.
 */
open class PresenterLocator<T, A>(private val factory: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            // Reads again under the lock, so two threads racing past the first check still build
            // only one instance.
            instance ?: factory(arg).also { instance = it }
        }
    }
}
