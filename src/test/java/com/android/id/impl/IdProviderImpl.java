package com.android.id.impl;

import android.content.Context;

/** The system OAID provider some ROMs ship (looked up by name by unnamed.OaidProvider). */
public class IdProviderImpl {

    public String getOAID(Context context) {
        return "oaid-" + context.getPackageName();
    }
}
