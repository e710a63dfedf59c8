/*
 * Static string helpers that seed a builder with a package name, append a class name and context
 * path to it, and save a string preference asynchronously through apply().
 */
package unnamed;

import android.content.SharedPreferences;

public class CrashBean {
    public static StringBuilder newBuilder(String packageName) {
        return new StringBuilder().append(packageName);
    }
    
    public static String concat(StringBuilder sb, String className, String contextPath) {
        return sb.append(className).append(contextPath).toString();
    }
    
    public static void savePreference(SharedPreferences sharedPreferences, String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

}
