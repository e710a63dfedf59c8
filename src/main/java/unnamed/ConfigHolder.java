/*
 * Holds a u1637 config, a ConfigSpec, a listener and two flags for other code to read and set.
 * getCount answers from config.ໄ() when useConfig is set and from the stored index otherwise.
 * copyFrom transfers only config and spec.
 */
package unnamed;

public class ConfigHolder {

    /**
     * Starts as a fresh instance, so getConfig returns non-null until setConfig is given null.
     */
    com.valdanor.amiibo.u1637 config = new com.valdanor.amiibo.u1637();

    private ConfigSpec spec;

    private boolean flag = false;

    private boolean useConfig;

    private int index;

    private com.valdanor.amiibo.u117e listener;

    public com.valdanor.amiibo.u1637 getConfig() {
        return config;
    }

    public ConfigSpec getSpec() {
        return spec;
    }

    public com.valdanor.amiibo.u117e getListener() {
        return listener;
    }

    public boolean isFlagSet() {
        return flag;
    }

    public void setConfig(com.valdanor.amiibo.u1637 config) {
        this.config = config;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setListener(com.valdanor.amiibo.u117e listener) {
        this.listener = listener;
    }

    public void setSpec(ConfigSpec spec) {
        this.spec = spec;
    }

    public void setUseConfig(boolean useConfig) {
        this.useConfig = useConfig;
    }

    public int getCount() {
        if(useConfig) {
            return config.ໄ();
        }else {
            return index;
        }
    }

    /**
     * Copies references, not contents. flag, useConfig, index and listener keep this holder's own
     * values.
     */
    public void copyFrom(ConfigHolder configHolder) {
        setConfig(configHolder.getConfig());
        setSpec(configHolder.getSpec());
    }
}
