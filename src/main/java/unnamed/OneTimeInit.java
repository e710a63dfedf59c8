/*
 * Sets a static flag on the first initOnce call, and every later call returns at once.
 */
package unnamed;

public class OneTimeInit {

    private static boolean initialized = false;

    public static void initOnce() {
        if (initialized) {
            return;
        }

        initialized = true;
    }

}
