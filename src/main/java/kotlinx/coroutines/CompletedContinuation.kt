package kotlinx.coroutines

/**
 * State of a completed continuation: its result together with the handlers to run on cancellation.
 */
private data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: u10bb? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null,
) {
    /**
     * Invokes the cancel handler and the cancellation callback, if set, with the given cause.
     */
    public fun ॺ(continuation: u1255<*>, cause: Throwable) {
        // The cancel handler runs before the onCancellation callback, and both receive the same
        // cause.
        cancelHandler?.let { continuation.ቕ(it, cause) }
        onCancellation?.let { continuation.ᄼ(it, cause) }
    }

    /**
     * True when a cancellation cause is set.
     */
    public fun ᚈ(): Boolean = cancelCause != null
}
