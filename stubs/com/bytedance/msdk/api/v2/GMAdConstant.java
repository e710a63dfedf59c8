// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {

    public enum AdIsReadyStatus {
        /** The network behind the ad offers no readiness check. */
        ADN_NO_READY_API
    }
}
