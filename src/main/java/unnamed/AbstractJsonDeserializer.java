/*
 * Adapts the three-argument deserialize call to a richer parseObject hook that subclasses
 * implement, always passing a null key and a key hash of zero.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public abstract class AbstractJsonDeserializer implements FastJsonDeserializer {

    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object o) {
        return parseObject(parser, type, o, null, 0);
    }

    public abstract <T> T parseObject(DefaultJSONParser parser, Type type, Object fieldName, String key, int key_hash);
}
