/*
 * Abstract base over u100a that binds the loop to the thread returned by ᕆ, wakes that thread from
 * other threads, and hands timed tasks to u1546.ᒺ.
 */
package kotlinx.coroutines

import java.util.concurrent.locks.LockSupport

internal abstract class uf44 : u100a() {
    protected abstract fun ᕆ(): Thread

    // Wakes the loop's thread unless called from that thread.
    protected fun ࢷ() {
        val thread = ᕆ()
        if (Thread.currentThread() !== thread) {
            // When uf69.ᘷ is set, the wake-up goes through it rather than straight to LockSupport.
            val eventLoop = uf69.ᘷ
            if (eventLoop != null) {
                eventLoop.ᑎ(thread)
            } else {
                LockSupport.unpark(thread)
            }
        }
    }

    /**
     * When u1551.ᘷ() is true, this throws AssertionError if called on u1546.ᒺ itself, since ᒺ
     * would otherwise schedule onto itself.
     */
    protected fun ᐔ(timeMillis: Long, task: u1445.u117e) {
        if (u1551.ᘷ() && this === u1546.ᒺ) {
            throw AssertionError()
        }
        u1546.ᒺ.ᕡ(timeMillis, task)
    }
}
