package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayUtils2
{
    /**
     * This comes from resource display metrics, which can be smaller than the physical display
     * used by getRealScreenHeight.
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    
    /**
     * Full physical display height, including system bar areas. The context must supply the
     * window service.
     */
    public static int getRealScreenHeight(final Context context) {
        final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        int heightPixels = 0;
        try {
            // Display.getRealMetrics is called reflectively; 0 is returned when that fails
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(windowManager.getDefaultDisplay(), displayMetrics);
            heightPixels = displayMetrics.heightPixels;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return heightPixels;
    }
}
