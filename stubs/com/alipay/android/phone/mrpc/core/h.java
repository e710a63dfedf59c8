// Stand-in for the Alipay security SDK RPC client (not served here): only the members this app calls.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Default RPC client. Nothing reaches the gateway here: every service call answers with no result
 * (null, false or 0), which callers treat as a failed call.
 */
public class h extends w {

    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(final Class<T> clazz, final aa params) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return clazz.getName() + "@rpc";
                    }
                }
                Log.d("mrpc", "rpc " + clazz.getSimpleName() + "." + method.getName() + ": not available");
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return false;
                }
                if (type.isPrimitive() && type != void.class) {
                    if (type == char.class) {
                        return (char) 0;
                    }
                    if (type == long.class) {
                        return 0L;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    if (type == double.class) {
                        return 0d;
                    }
                    if (type == byte.class) {
                        return (byte) 0;
                    }
                    if (type == short.class) {
                        return (short) 0;
                    }
                    return 0;
                }
                return null;
            }
        });
    }
}
