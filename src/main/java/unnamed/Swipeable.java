/*
 * Contract for a scrollable content wrapper. It exposes its own view and a target view, takes
 * layout changes with a RefreshKernel and fixed header and footer views, and scrolls. It also
 * builds animator listeners by type, accepts touch events and reports whether it is dragging or
 * open.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface Swipeable {

    @NonNull View getView();

    @NonNull View getTargetView();

    void setStateListener(ScrollBoundaryDecider listener);

    void onLayoutChanged(RefreshKernel refreshKernel, View fixedHeader, View fixedFooter);

    void setScrollingEnabled(boolean enabled);

    void scrollTo(int destX, int destY, int duration);

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int type);

    void onTouchEvent(MotionEvent ev);

    boolean isDragging();

    boolean isOpen();
}
