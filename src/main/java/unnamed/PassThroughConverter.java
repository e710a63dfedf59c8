/*
 * Returns values unchanged in both directions, for request bodies and for deserialization, and
 * reports support only for types that TypeSupport counts as simple.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * 透传转换器
 */
public final class PassThroughConverter implements RequestBodyConverter, TypeConverter {
    
    @Override
    public final Object convert(Object value) {
        return value;
    }
    
    @Override
    public final Object deserialize(Object source, Type type) {
        return source;
    }
    
    @Override
    public final boolean supports(Class<?> type) {
        return TypeSupport.isSimpleType(type);
    }
}
