/*
 * Start or resume coroutines through their context's interceptor, routing any exception thrown
 * while starting to a continuation instead of the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Creates the coroutine without interception, wraps it with the dispatcher from completion's
 * context, and resumes it with Unit.
 */
internal fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>): Unit {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Same path but with a receiver; onCancellation, if non-null, goes on to resumeCancellableWith,
 * and runSafely catches any throw.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

/**
 * 运行 [block]，如果出现异常则以该异常恢复给定的 [completion]。
 */
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Resumes an existing body continuation; a failure here is reported to caller, not to block.
 */
internal fun resumeCoroutine(
    /**协程主体 */
    block: Continuation<Unit>,
    caller: Continuation<*>
) {
    try {
        block.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        caller.resumeWithException(e)
    }
}
