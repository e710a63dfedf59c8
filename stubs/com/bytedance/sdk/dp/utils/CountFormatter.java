// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Count and duration text. */
public final class CountFormatter {

    private CountFormatter() {
    }

    /** 9999 stays as is; 12345 with precision 2 gives "1.23w"; 123456789 gives "1.23亿". */
    public static String format(long count, int precision) {
        if (count < 10000L) {
            return String.valueOf(count);
        }
        String unit;
        BigDecimal value;
        if (count < 100000000L) {
            value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000L));
            unit = "w";
        } else {
            value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(100000000L));
            unit = "亿";
        }
        return value.setScale(precision, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit;
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }
}
