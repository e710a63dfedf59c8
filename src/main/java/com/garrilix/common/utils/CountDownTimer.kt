/*
 * Counts elapsed time upward in interval steps on a background coroutine, reporting each step and
 * the start, finish and cancel events to listeners on the main thread. The loop ends with a finish
 * event once time passes totalTime or it sees the volatile cancelled flag that cancel sets.
 */
package com.garrilix.common.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDownTimer(private val totalTime: Long, private val interval: Long) {

    var updateListener: (totalTime: Long, currentTime: Long) -> Unit = { _, _ -> }

    // State codes: 0 = started, 1 = finished, 2 = cancelled
    var stateListener: (Int) -> Unit = {}

    @Volatile
    private var running = false

    @Volatile
    private var cancelled = false

    @Synchronized
    fun start() {
        // A cancelled timer never restarts, but a finished one can start again from zero.
        if (!running && !cancelled) {
            running = true
            GlobalScope.launch(Dispatchers.Main) {
                stateListener(0)
            }
            loop()
        }
    }

    private fun loop(){
        GlobalScope.launch(Dispatchers.Default) {
            var currentTime: Long = 0L
            while (true) {
                // With totalTime 1000 and interval 300, updates report 0, 300, 600 and 900, and
                // 1200 ends the loop.
                if (currentTime <= totalTime && !cancelled) {
                    withContext(Dispatchers.Main) {
                        updateListener(totalTime, currentTime)
                    }
                    delay(interval)
                    currentTime += interval
                } else {
                    running = false
                    withContext(Dispatchers.Main) {
                        stateListener(1)
                    }
                    break
                }
            }
        }
    }

    @Synchronized
    fun cancel() {
        if (running) {
            running = false
            GlobalScope.launch(Dispatchers.Main) {
                cancelled = true
                stateListener(2)
                // Clearing the listener keeps the loop's later finish event from reaching the
                // caller.
                stateListener = {}
            }
        }
    }
}
