package unnamed;

import org.json.JSONObject;

/**
 * Takes a JSON object and returns its transformed form; whether the input is changed is up to each
 * implementation.
 */
public interface JsonTransformer {
    
    /**
     * 转换JSON对象
     * @param json 原始JSON对象
     * @return 转换后的JSON对象
     */
    JSONObject transform(JSONObject json);
}
