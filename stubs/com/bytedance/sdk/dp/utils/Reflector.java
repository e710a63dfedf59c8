// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Field;

/** Small reflection helper. */
public final class Reflector {

    private final Class<?> type;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(String className, boolean initialize, ClassLoader loader) throws DPReflectedException {
        try {
            return new Reflector(Class.forName(className, initialize, loader));
        } catch (Throwable e) {
            throw new DPReflectedException(e);
        }
    }

    public Reflector field(String name) throws DPReflectedException {
        Class<?> c = type;
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                field = f;
                return this;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new DPReflectedException(new NoSuchFieldException(name));
    }

    public Object get(Object target) throws DPReflectedException {
        if (field == null) {
            throw new DPReflectedException(new IllegalStateException("no field"));
        }
        try {
            return field.get(target);
        } catch (Throwable e) {
            throw new DPReflectedException(e);
        }
    }

    public static class DPReflectedException extends Exception {
        public DPReflectedException(Throwable cause) {
            super(cause);
        }
    }
}
