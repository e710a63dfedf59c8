/*
 * Contract for turning fastjson parser input into a value of the requested type.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * 反序列化接口
 */

public interface FastJsonDeserializer {

    /**
     * 反序列化操作
     */
    <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName);

    int getFastMatchToken();
}
