// Stand-in for the Pangle plugin framework (com.bytedance.pangle, not served here): only the members this app calls.
package com.bytedance.pangle.plugin;

/**
 * A plugin package known to Zeus. No plugin is ever installed here, so the version stays -1.
 */
public class Plugin {
    private final String packageName;
    private final int version;

    public Plugin(String packageName, int version) {
        this.packageName = packageName;
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
