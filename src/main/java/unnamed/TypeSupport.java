/*
 * Reflection helpers that classify a class as primitive, String or boxed wrapper, and reduce a
 * generic type to its raw class.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeSupport {

    /**
     * Also true for void.class, which is primitive, and for Void; arrays, enums and all other
     * classes give false, so Integer gives true and int[] gives false. A null cls throws
     * NullPointerException.
     */
    public static boolean isSimpleType(Class<?> cls) {
    	// 判断cls是否为基本的类型
        if (cls.isPrimitive()) {
            return Boolean.TRUE;
        }
        if (cls.equals(String.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Integer.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Long.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Double.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Float.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Boolean.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Short.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Character.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Byte.class)) {
            return Boolean.TRUE;
        }
        if (cls.equals(Void.class)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Unwraps parameterized types until a Class remains, so List<String> gives List.class; type
     * variables, wildcards, generic arrays and null all throw IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        while (!(type instanceof Class<?>)) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }

        return (Class<?>) type;
    }
}
