/*
 * The constructor reads fastjson's UTF-8 charset, its global serialize and parser configurations
 * and the BrowserSecure feature. These reads force those classes to load and initialize, and the
 * constructor then sets an empty filter array.
 */
package unnamed;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.IOUtils;

import java.nio.charset.Charset;

public class JsonConfig {
    private SerializeFilter[] serializeFilters;

    public JsonConfig() {
        Charset UTF8 = IOUtils.UTF8;
        SerializeConfig.getGlobalInstance();
        ParserConfig.getGlobalInstance();
        SerializerFeature BrowserSecure = SerializerFeature.BrowserSecure;
        serializeFilters = new SerializeFilter[0];
    }
}
