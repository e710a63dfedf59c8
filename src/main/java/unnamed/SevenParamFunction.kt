package unnamed

/**
 * 7个参数的操作
 */
interface SevenParamFunction<P1, P2, P3, P4, P5, P6, P7, R> :
    Function<R>
