/*
 * Wraps the given Executor, exposing it through ቱ and calling ࡊ at construction.
 */
package kotlinx.coroutines

import java.util.concurrent.Executor

internal class ue97(private val executor: Executor) : u12ab() {
    init {
        ࡊ()
    }

    override fun ቱ(): Executor {
        return executor
    }
}
