/*
 * Integer helpers: a sum widened to long before conversion, a power-of-two test, and a base-2
 * logarithm under a chosen rounding mode. The half modes use lessThan to compare the argument with
 * the midpoint between neighbouring powers.
 */
package unnamed;

import com.google.common.primitives.Ints;

import java.math.RoundingMode;

public final class IntMath
{
    public static int saturatedAdd(final int n, final int n2) {
        return Ints.ᒺ((long) n + n2);
    }
    
    public static int log2(final int n, final RoundingMode roundingMode) {
        // The argument is checked before any rounding case runs, so the bit counting below only
        // sees positive values.
        MathPreconditions.checkPositive("x", n);
        switch (roundingMode) {
            case UNNECESSARY: {
                MathPreconditions.checkRoundingUnnecessary(isPowerOfTwo(n));
                return 31 - Integer.numberOfLeadingZeros(n);
            }
            default: {
                throw new AssertionError();
            }
            case FLOOR:
            case DOWN: {
                // Floor is the index of the highest set bit: 5 has 29 leading zeros, giving 2.
                return 31 - Integer.numberOfLeadingZeros(n);
            }
            case CEILING:
            case UP: {
                // Subtracting one first keeps exact powers unchanged. For 4, 3 has 30 leading
                // zeros, giving 2; for 5, 4 has 29, giving 3.
                return 32 - Integer.numberOfLeadingZeros(n - 1);
            }
            case HALF_UP:
            case HALF_DOWN:
            case HALF_EVEN: {
                // For 5 the shifted midpoint is 5, which is not below 5, so the result stays 2.
                // For 6 it is below, so the result rounds up to 3.
                final int numberOfLeadingZeros = Integer.numberOfLeadingZeros(n);
                // the constant is sqrt(2) * 2^31 as an unsigned value, the midpoint between two powers of two
                return 31 - numberOfLeadingZeros + lessThan(-1257966797 >>> numberOfLeadingZeros, n);
            }
        }
    }
    
    static int lessThan(final int n, final int n2) {
        // Yields 1 exactly when n - n2 is negative, by moving the sign bit down to bit 0.
        return ~~(n - n2) >>> 31;
    }
    
    public static boolean isPowerOfTwo(final int n) {
        // Clearing the lowest set bit leaves zero only when a single bit is set; n > 0 rules out
        // zero and the negative minimum.
        return n > 0 & (n & n - 1) == 0x0;
    }
}
