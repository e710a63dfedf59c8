// Stand-in for the Pangle plugin framework (com.bytedance.pangle, not served here): only the members this app calls.
package com.bytedance.pangle;

import com.bytedance.pangle.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * No plugin is installed here: isPluginInstalled answers false and each package name maps to one
 * Plugin without a version.
 */
public class Zeus {
    private static final Map<String, Plugin> plugins = new HashMap<>();

    /**
     * This is always false here, unlike the real framework, which reports whether the plugin is
     * actually installed.
     */
    public static boolean isPluginInstalled(String packageName) {
        return false;
    }

    public static synchronized Plugin getPlugin(String packageName) {
        Plugin plugin = plugins.get(packageName);
        if (plugin == null) {
            plugin = new Plugin(packageName, -1);
            plugins.put(packageName, plugin);
        }
        return plugin;
    }
}
