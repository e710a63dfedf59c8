/*
 * Converts dp to px, and rewrites an activity's display metrics so the screen width measures
 * 360dp. The first adaptDensity call caches the application's original density and font scaling in
 * static fields. It also registers a callback that refreshes the cached font scaling. Every call
 * derives new values from the application's pixel width and writes them into the activity's
 * metrics.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenAdapter {

    /**
     * 计算出Px值 = Dp值*手机的density
     *
     * @param context 上下文
     * @param inputDp 转换前的值
     */
    public static int dpToPx(Context context, float inputDp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (inputDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static float density;
    private static float scaledDensity;

    /**
     * 屏幕适配
     *
     * @param application 传application
     * @param activity    修改dp基准
     */
    public static void adaptDensity(final Application application, Activity activity) {

        //以360为基准适配像素密度
        final DisplayMetrics applicationDm = application.getResources().getDisplayMetrics();

        // Zero means nothing is cached yet, so the original values are captured and the callback
        // registered only on the first call.
        if (density == 0) {
            density = applicationDm.density;
            scaledDensity = applicationDm.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {

                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // For example, a 1080px-wide screen gives 1080 / 360 = 3.0 px per dp.
        float targetDensity = applicationDm.widthPixels / 360f;//数字-->dp
        // Keeps the user's font scale: an original scaledDensity of 3.3 over a density of 3.0 is
        // 1.1, and 1.1 times 3.0 gives 3.3.
        float targetScaledDensity = scaledDensity / density * targetDensity;
        // 160 is the baseline dpi for density 1, so 3.0 becomes 480.
        int targetDensityDpi = (int) (targetDensity * 160);

        DisplayMetrics activityDm = activity.getResources().getDisplayMetrics();
        activityDm.density = targetDensity;
        activityDm.scaledDensity = targetScaledDensity;
        activityDm.densityDpi = targetDensityDpi;


    }
}
