// Stand-in for the AppLog analytics SDK bundled with APM Insight (not served here): only the members this app calls.
package ca.da.ca.ha;

import ca.da.ca.fa.g;

/**
 * Sender downgrade state: level c, sends d in the current window, successes e, window start f,
 * last success time g. Row h[level] holds {window ms, successes to step down, sends per window}.
 */
public class a {
    /**
     * The constructor restores level c from the prefixed downgrade keys in config.e when they are
     * under three hours old, and otherwise clears them. a() reports whether those preferences
     * exist.
     */
    public static final long[][] h = {
            {120000L, 0L, 12L},
            {120000L, 5L, 1L},
            {240000L, 5L, 1L},
            {480000L, 4L, 1L},
            {960000L, 2L, 1L}
    };

    public String a;
    public g b;
    public int c;
    public int d;
    public int e;
    public long f;
    public long g;

    public a(String prefix, g config) {
        this.a = prefix;
        this.b = config;
        this.c = 0;
        if (config != null && config.e != null) {
            long downgradeTime = config.e.getLong(prefix + "downgrade_time", 0L);
            // A stored level is kept for three hours, then dropped.
            if (System.currentTimeMillis() - downgradeTime < 10800000L) {
                this.c = config.e.getInt(prefix + "downgrade_index", 0);
            } else {
                config.e.edit().remove(prefix + "downgrade_time").remove(prefix + "downgrade_index").apply();
            }
        }
    }

    public final boolean a() {
        return b != null && b.e != null;
    }
}
