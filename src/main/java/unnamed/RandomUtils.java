/*
 * Random integers in fixed ranges, each logged at error level, with a constant fallback if
 * generation throws.
 */
package unnamed;

import android.util.Log;

public class RandomUtils {
    public static int nextTwoDigit() {
        try {
            // Math.random() is in [0, 1), so the product plus 1 lies in [1, 100) and truncation
            // gives 1 to 99; for example, 0.5 gives 50.5, which becomes 50.
            int random = (int) (Math.random() * 99 + 1);
            Log.e("RandomUtils", "random num = " + random);
            return random;
        } catch (Exception e) {
            return 11;//默认值
        }
    }

    public static int nextThreeDigit() {
        try {
            // The same scheme with 999 gives 1 to 999, since the largest raw value stays just
            // under 1000.
            int random = (int) (Math.random() * 999 + 1);
            Log.e("RandomUtils", "random num = " + random);
            return random;
        } catch (Exception e) {
            return 123;
        }
    }
}
