package unnamed

/**
 * 10个参数的操作
 */
interface TenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> :
    Function<R>
