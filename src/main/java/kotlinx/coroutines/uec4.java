/*
 * Static facade for starting and running coroutines that forwards every call to u13b3 or u1468
 * without adding logic or state. ॺ, ᅾ, ᘷ and ᚈ pass scope, context, CoroutineStart and the
 * two-argument block to the same-named u13b3 method in that order. ཀྵ and ᑎ go to u1468.ᘷ and
 * u1468.ᅾ instead, and they declare InterruptedException, which callers must handle.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

import unnamed.TwoArgFunction;

@kotlin.u1427
public final class uec4 {
    public static u1532 ॺ(u1647 scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction twoArgFunction, int i, Object obj) {
        return u13b3.ॺ(scope, coroutineContext, coroutineStart, twoArgFunction, i, obj);
    }

    public static final <T> T ཀྵ(CoroutineContext context, TwoArgFunction<? super u1647, ? super kotlin.coroutines.u1688<? super T>, ? extends Object> twoArgFunction) throws InterruptedException {
        return u1468.ᘷ(context, twoArgFunction);
    }

    public static u8b7 ᅾ(u1647 scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, TwoArgFunction twoArgFunction, int i, Object obj) {
        return u13b3.ᅾ(scope, coroutineContext, coroutineStart, twoArgFunction, i, obj);
    }

    public static Object ᑎ(CoroutineContext coroutineContext, TwoArgFunction twoArgFunction, int i, Object obj) throws InterruptedException {
        return u1468.ᅾ(coroutineContext, twoArgFunction, i, obj);
    }

    /**
     * Takes the caller's continuation as its last argument and returns u13b3.ཀྵ's Object result
     * unchanged.
     */
    public static final <T> Object ᓲ(CoroutineContext context, TwoArgFunction<? super u1647, ? super kotlin.coroutines.u1688<? super T>, ? extends Object> twoArgFunction, kotlin.coroutines.u1688<? super T> continuation) {
        return u13b3.ཀྵ(context, twoArgFunction, continuation);
    }

    public static final <T> u8b7<T> ᘷ(u1647 scope, CoroutineContext context, CoroutineStart coroutineStart, TwoArgFunction<? super u1647, ? super kotlin.coroutines.u1688<? super T>, ? extends Object> twoArgFunction) {
        return u13b3.ᘷ(scope, context, coroutineStart, twoArgFunction);
    }

    public static final u1532 ᚈ(u1647 scope, CoroutineContext context, CoroutineStart coroutineStart, TwoArgFunction<? super u1647, ? super kotlin.coroutines.u1688<? super kotlin.u13b3>, ? extends Object> twoArgFunction) {
        return u13b3.ᚈ(scope, context, coroutineStart, twoArgFunction);
    }
}
