/*
 * Formats a second count as zero-padded minutes and seconds; negatives show as 00:00 and 3725
 * shows as 62:05.
 */
package unnamed;

import java.util.Locale;

public class TimeFormatUtils {

    /** Seconds as mm:ss, e.g. 90 as "01:30"; hours fold into the minutes. */
    public static String formatSeconds(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
