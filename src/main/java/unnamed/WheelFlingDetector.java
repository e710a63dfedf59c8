/*
 * Turns fling gestures on a WheelView into scrolls. Only the vertical velocity is passed to
 * scrollBy, while the horizontal velocity and both events are ignored, and returning true marks
 * the fling as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class WheelFlingDetector extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingDetector(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        wheelView.scrollBy(v2);
        return true;
    }
}
