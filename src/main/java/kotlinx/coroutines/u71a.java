/*
 * Static facade over coroutine cancellation helpers: each method hands its arguments to u7ca or
 * u1310 and returns any result, keeping no state. Target names do not always match: ཀྵ calls
 * u1310.ᘷ, ᑎ calls u7ca.ཀྵ and ᓲ calls u7ca.ᑎ, so check the target before changing a call.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

@kotlin.u1427
public final class u71a {
    public static void ॺ(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        u7ca.ॺ(coroutineContext, cancellationException, i, obj);
    }

    public static final void ཀྵ(u12df<?> handle2, Future<?> future) {
        u1310.ᘷ(handle2, future);
    }

    public static u1271 ᅾ(u1532 job, int i, Object obj) {
        return u7ca.ᅾ(job, i, obj);
    }

    public static final void ᑎ(CoroutineContext coroutineContext) {
        u7ca.ཀྵ(coroutineContext);
    }

    public static final void ᓲ(u1532 job) {
        u7ca.ᑎ(job);
    }

    public static final u1271 ᘷ(u1532 job) {
        return u7ca.ᘷ(job);
    }

    public static final void ᚈ(CoroutineContext coroutineContext, CancellationException cancellationException) {
        u7ca.ᚈ(coroutineContext, cancellationException);
    }
}
