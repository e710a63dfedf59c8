// Stand-in for the host's system OAID provider (a ROM's own class, not available here): only the member the app calls.
package com.android.id.impl;

import android.content.Context;

/** The system OAID provider some ROMs ship (looked up by name by unnamed.OaidProvider). */
public class IdProviderImpl {

    public String getOAID(Context context) {
        // Derived from the package name, not the device's OAID that the ROM's class reports.
        return "oaid-" + context.getPackageName();
    }
}
