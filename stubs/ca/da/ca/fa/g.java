// Stand-in for the AppLog analytics SDK bundled with APM Insight (not served here): only the members this app calls.
package ca.da.ca.fa;

import android.content.SharedPreferences;

/**
 * AppLog config holder; e is the preference file the sender state is kept in.
 */
public class g {
    /**
     * Holds the SharedPreferences field e, which a reads its saved level from.
     */
    public SharedPreferences e;
}
