/*
 * Holds two global switches; as static booleans, both start false until assigned.
 */
package unnamed;

public class SwitchFlags {
    public static boolean enabled;
    public static boolean verbose;
}
