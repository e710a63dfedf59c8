/*
 * Base for page routes. Subclasses build the request params, and createParams gives the shared
 * module and page object they start from.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A page route: the params that name the page, and whether its answer may be cached. */
public abstract class BaseRoute {

    public abstract JSONObject buildParams() throws JSONException;

    /**
     * Routes are cacheable unless a subclass overrides this.
     */
    public boolean isCacheable() {
        return true;
    }

    /** Params naming a page of a module. */
    public static JSONObject createParams(String module, String page) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("module", module);
        params.put("page", page);
        return params;
    }
}
