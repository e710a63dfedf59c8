/*
 * Open base whose inline handleError ignores code and throws NullPointerException.
 */
package unnamed

open class ErrorHandler {
    public inline fun handleError(code: Int)
    {
        throw NullPointerException()
    }
}
