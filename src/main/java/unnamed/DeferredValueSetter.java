/*
 * Acts as a FastJSON field deserializer whose only job is to write a value into a container later:
 * a list slot, a map key or a collection. Each constructor fills one target and nulls the others,
 * and setValue checks them in the order map, collection, list. For a JSONArray, the value is also
 * mirrored into its related array, cast to the component type when one is known. parseField does
 * nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class DeferredValueSetter extends FieldDeserializer {
    private final int index;
    private final List list;
    private final DefaultJSONParser parser;
    private final Object key;
    private final Map map;
    private final Collection collection;

    /**
     * List target; the parser is kept only to supply the cast configuration when mirroring into a
     * related array.
     */
    public DeferredValueSetter(DefaultJSONParser parser, List list, int index) {
        super(null, null);
        this.parser = parser;
        this.index = index;
        this.list = list;
        this.key = null;
        this.map = null;
        this.collection = null;
    }

    @Override
    public void setValue(Object object, Object value) {
        if (this.map != null) {
            this.map.put(this.key, value);
        } else if (this.collection != null) {
            this.collection.add(value);
        } else {
            // Replaces an existing slot, so index must already lie within the list's size.
            this.list.set(this.index, value);
            Object relatedArray;
            if (this.list instanceof JSONArray) {
                JSONArray array = (JSONArray) this.list;
                relatedArray = array.getRelatedArray();
                // The related array is written only if it is long enough, e.g. index 3 with a
                // length-3 array is skipped.
                if (relatedArray != null && Array.getLength(relatedArray) > this.index) {
                    Object itemValue;
                    if (array.getComponentType() != null) {
                        itemValue = TypeUtils.cast(value, array.getComponentType(), this.parser.getConfig());
                    } else {
                        itemValue = value;
                    }

                    Array.set(relatedArray, this.index, itemValue);
                }
            }
        }

    }

    /**
     * Map target; index -1 marks that no list slot is used.
     */
    public DeferredValueSetter(Map map, Object key) {
        super(null, null);
        this.parser = null;
        this.index = -1;
        this.list = null;
        this.key = key;
        this.map = map;
        this.collection = null;
    }

    public DeferredValueSetter(Collection collection) {
        super(null, null);
        this.parser = null;
        this.index = -1;
        this.list = null;
        this.key = null;
        this.map = null;
        this.collection = collection;
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> extraTypeProviders) {

    }
}
