/*
 * Starts suspending blocks directly on the calling thread, with no dispatch. The two start
 * functions install the completion's thread context around the call and restore it afterwards.
 * They then turn the outcome into one resumeWith call: failure if the block threw, success if it
 * returned a value, and nothing if it suspended. startUndispatchedOrReturn instead hands a scope
 * coroutine's result straight back to its caller. The file-level Suppress allows access to
 * internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
fun <R, T> TwoArgFunction<R, Continuation<T>, Any?>.startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
): Unit {
    // Lets debug probes register the new coroutine before it runs.
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            invoke(receiver, completion)
        } finally {
            // Runs even when invoke throws, so the context is restored before the catch resumes
            // the completion.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later; resuming here
    // as well would resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> ((Continuation<T>) -> Any?).startCoroutine(completion: Continuation<T>): Unit {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            invoke(completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(value as T))
    }
}


internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
    receiver: R,
    block: TwoArgFunction<R, Continuation<T>, Any?>
): Any? {
    // A thrown exception is wrapped as CompletedExceptionally, so it goes through the same job
    // completion path as a normal result.
    val result = try {
        block.invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // Moves the scope toward completion; if children are still running, the caller treats it as
    // suspended.
    val state = makeCompletingOnce(result)
    // 仍在等待子协程完成，按挂起处理
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val exception = state.cause
        val continuation = uCont
        // Rethrows the failure, with the stack trace rebuilt from the caller's frame when recovery
        // is on and uCont is a stack frame.
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
            recoverFromStackFrame(exception, continuation)
        } else {
            exception
        }
    }
    // Unwraps the boxed final state into the plain result value.
    return state.unboxState()
}
