/*
 * Kotlin Random backed by ThreadLocalRandom; every member looks up the current thread's generator
 * on each call, so one instance can serve several threads without sharing generator state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

// AbstractPlatformRandom is internal to the standard library, hence the suppression above
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    /**
     * Bounds checks come from ThreadLocalRandom, which rejects an empty range such as nextInt(5,
     * 5).
     */
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
