/*
 * Static float-to-int and double-to-int conversions that delegate directly to the same-named
 * NumberConversionJvmKt methods.
 */
package unnamed;

@kotlin.u1427
public final class NumberConversionKt extends NumberConversionJvmKt {

    public static int toInt(float floatValue) {
        return NumberConversionJvmKt.toInt(floatValue);
    }

    public static int toInt(double doubleValue) {
        return NumberConversionJvmKt.toInt(doubleValue);
    }
}
