// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
