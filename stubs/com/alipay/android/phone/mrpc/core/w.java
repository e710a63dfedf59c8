// Stand-in for the Alipay security SDK RPC client (not served here): only the members this app calls.
package com.alipay.android.phone.mrpc.core;

/** RPC client: a(Class, aa) gives a proxy of the service interface. */
public abstract class w {

    public abstract <T> T a(Class<T> clazz, aa params);
}
