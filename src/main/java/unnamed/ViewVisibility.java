package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * 一个view的可见性检测
 */

public class ViewVisibility {
    /**
     * returns a code containing information about view visibility
     * 0 = Visible
     * 1 = not shown
     * 2 = not visible
     *
     * @param view               view that should be checked for visibility
     * @param viewAreaPercentage the minimum percentage of the view's total area that should be visible
     * @return int - a state code
     */
    private static int getVisibilityState(View view, int viewAreaPercentage) throws Throwable {

        // Being shown is checked first, so a hidden view returns 1 whatever its area.
        if (!isViewShown(view))
            return 1;

        return isAreaVisible(view, viewAreaPercentage) ? 0 : 2;

    }

    /**
     * indicates if provided view is visible to a certain extent in the window's area
     *
     * @param view               View to check for visibility
     * @param viewAreaPercentage the minimum percentage of the view's total area that should be visible
     * @return boolean - true if visibility to that extent is achieved
     */
    public static boolean isViewVisible(View view, int viewAreaPercentage) {

        try {

            // Only state 0 counts. Any Throwable while measuring is reported as not visible.
            return getVisibilityState(view, viewAreaPercentage) == 0;

        } catch (Throwable throwable) {
            return false;
        }
    }

    private static boolean isViewShown(View view) {
        // isShown also needs every ancestor visible and the view attached to a window.
        return view != null && view.isShown();
    }


    /**
     * indicates if provided view is visible to a certain extent in the window's area
     *
     * @param view               View to check for visibility
     * @param viewAreaPercentage the minimum percentage of the view's total area that should be visible
     * @return boolean - true if visibility to that extent is achieved
     */
    private static boolean isAreaVisible(View view, int viewAreaPercentage) {

        boolean hasTouchableChildren = false;

        if (view != null) {

            if (view.getVisibility() == View.VISIBLE) {

                // A view with no parent always counts as not visible.
                if (view.getParent() != null) {

                    Rect displayRect = new Rect();

                    // False when the view is fully clipped or off screen. The rect then holds no
                    // visible area.
                    hasTouchableChildren = view.getGlobalVisibleRect(displayRect);
                    if (hasTouchableChildren) {

                        // Multiplying as long keeps large sizes from overflowing int.
                        long visibleViewArea = (long) displayRect.height() * displayRect.width();
                        long totalViewArea = (long) view.getHeight() * view.getWidth();

                        // Compares without division. A 100x200 view showing 100x100 gives
                        // 1,000,000 >= 50 * 20,000, so it passes at 50 percent. Zero-size views
                        // always fail.
                        if (totalViewArea > 0 && (visibleViewArea * 100 >= viewAreaPercentage * totalViewArea)) {

                            hasTouchableChildren = true;

                        } else {
                            hasTouchableChildren = false;
                        }
                    }
                }
            }
        }
        return hasTouchableChildren;
    }
}
