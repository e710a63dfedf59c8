package unnamed

import kotlin.random.Random

/**
 * Creates the default [Random] source.
 */
public open class DefaultRandom : SuppressingExceptionHandler() {
    
    /**
     * Overrides the factory so callers receive a ThreadLocalRandomSource instance.
     */
    override fun createRandom(): Random = ThreadLocalRandomSource()
}
