/*
 * Normalises a host-given scene name into enter_from and source values, which are the same trimmed
 * text.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Turns the scene a host names in its widget params into the values the SDK's events carry.
 */
public class SceneHelper {

    /** The enter_from of a page opened in the given scene; empty when the host named none. */
    public static String getEnterFrom(String scene) {
        // Null or empty gives empty; anything else is trimmed, so " feed " becomes "feed" and
        // blank spaces become empty.
        return TextUtils.isEmpty(scene) ? "" : scene.trim();
    }

    /** The source a video card reports for the given scene; "" when the host named none. */
    public static String sceneToSource(String scene) {
        return getEnterFrom(scene);
    }
}
