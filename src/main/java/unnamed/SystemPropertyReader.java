/*
 * Reads an Android system property by reflecting on android.os.SystemProperties.get. Any
 * exception, including the class being absent, returns defaultValue.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    public static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String)(get.invoke(c, propName, defaultValue));
        } catch (Exception e) {
        }
        return value;
    }
}
