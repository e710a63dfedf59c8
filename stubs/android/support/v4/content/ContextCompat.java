// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.v4.content;

import android.content.Context;

/** The static context helpers SmartRefreshLayout calls. */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
