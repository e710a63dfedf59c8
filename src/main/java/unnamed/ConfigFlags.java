/*
 * Base holder for four public boolean flags that subclasses fill from a JSON object through
 * parseJson.
 */
package unnamed;

import org.json.JSONObject;

public abstract class ConfigFlags {


    /**
     * Sets isCacheable to false; isEnabled is not set by either constructor, so it keeps the Java
     * default of false.
     */
    public ConfigFlags(boolean isVisible, boolean isClickable) {
        this.isVisible = isVisible;
        this.isClickable = isClickable;
        this.isCacheable = false;

    }

    public ConfigFlags(boolean isVisible, boolean isClickable,
                boolean isCacheable) {
        this.isVisible = isVisible;
        this.isClickable = isClickable;
        this.isCacheable = isCacheable;
    }

    public boolean isEnabled;
    public boolean isVisible;
    public boolean isClickable;
    public boolean isCacheable;

    /**
     * Returns a boolean whose meaning is left to each subclass.
     */
    public abstract boolean parseJson(JSONObject jsSourceObject);

}
