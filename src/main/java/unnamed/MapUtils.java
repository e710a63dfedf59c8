/*
 * Null-tolerant emptiness checks for maps, where a null map counts as empty.
 */
package unnamed;

import java.util.Map;

public class MapUtils {
    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
