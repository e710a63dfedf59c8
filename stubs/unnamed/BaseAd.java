// Stand-in for the content SDK's ad wrapper base (not served here): what a wrapped ad tells.
package unnamed;

import java.util.Map;

abstract class BaseAd {

    public abstract String getTitle();

    public abstract Map<String, Object> getExtras();
}
