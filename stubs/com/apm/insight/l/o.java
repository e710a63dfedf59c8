// Stand-in for the APM Insight crash SDK (not served here): only the members this app calls.
package com.apm.insight.l;

import android.content.Context;

import java.io.File;

/**
 * Log paths of the SDK.
 */
public final class o {
    private o() {
    }

    public static String j(Context context) {
        File dir = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return dir.getAbsolutePath();
    }
}
