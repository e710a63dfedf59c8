/*
 * Declares a converter that checks class support and deserializes objects into Types.
 */
package unnamed;

import java.lang.reflect.Type;

public interface RequestBodyConverter {
    boolean supports(Class<?> cls);

    Object deserialize(Object obj, Type type);
}
