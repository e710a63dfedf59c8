// Stand-in for the Alipay security SDK RPC client (not served here): only the members this app calls.
package com.alipay.android.phone.mrpc.core;

/** RPC options; a(String) sets the gateway URL. */
public class aa {

    private String gwUrl;

    public void a(String gwUrl) {
        this.gwUrl = gwUrl;
    }
}
