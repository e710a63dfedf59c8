// Stand-in for the Alipay security SDK's string helper (not served here).
package unnamed;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "", like TextUtils.isEmpty but without Android. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
