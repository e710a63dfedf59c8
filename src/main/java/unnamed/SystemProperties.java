/*
 * Clears a system property, ignoring any failure, and always returns an empty string.
 */
package unnamed;

public final class SystemProperties
{
    public static String clearProperty(final String s) {
        try {
            System.clearProperty(s);
        }
        catch (Throwable t) {}
        return "";
    }
}
