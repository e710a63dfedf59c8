/*
 * Route whose parameters come from BaseRoute.createParams with "cashier" and "main", and whose
 * results are never cached.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRoute extends BaseRoute {

    @Override
    public JSONObject buildParams() throws JSONException {
        return BaseRoute.createParams("cashier", "main");
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
