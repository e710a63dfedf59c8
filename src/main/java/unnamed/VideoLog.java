/*
 * Bit flags gate logging; log prints only when bit 1 is set, and 112 leaves it clear.
 */
package unnamed;

import android.util.Log;

public class VideoLog {
    public static int flags = 112;

    public static final void setFlagBit(int pos, int b) {
        // setFlagBit(1, 1) on 112 gives 114, which enables log.
        flags &= ~(1 << pos);
        flags = (b << pos) | flags;
    }

    public static final void log(String tag, String msg) {
        boolean z = true;
        if (((flags >> 1) & 1) != 1) {
            z = false;
        }
        if (z) {
            Log.d("TTVideoLog", String.format("<%s>%s", tag, msg));
        }
    }
}
