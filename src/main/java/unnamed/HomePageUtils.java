/*
 * Resumes or pauses image loader requests tagged "home_page", and uses InnerManager's context when
 * the caller passes null.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.utils.InnerManager;

public class HomePageUtils {

    public static void refreshHomePage(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        ImageLoader.with(context)
                .resumeTag("home_page");
    }

    public static void preloadHomePage(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        // Pauses the tagged requests, the opposite of refreshHomePage.
        ImageLoader.with(context)
                .pauseTag("home_page");
    }
}
