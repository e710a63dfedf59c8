/*
 * Records each handled exception as suppressed on the cause instead of throwing it.
 */
package unnamed

open class SuppressingExceptionHandler : ExceptionHandler() {
    override fun handleException(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
