/*
 * Fades the target view in and out with ViewPropertyAnimator over the inherited duration, on a
 * hardware layer while it animates.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeAnimator extends BasePopupAnimator {

    public FadeAnimator(View targetView, int duration) {
        super(targetView, duration);
    }

    /**
     * 初始化起始动画.
     */
    @Override
    public void initAnimator() {
        // Must run before animateShow, which only animates toward 1 and would otherwise start from
        // the view's current alpha.
        targetView.setAlpha(0f);
    }

    /**
     * 动画移入效果.
     */
    @Override
    public void animateShow() {
        targetView.animate()
                .alpha(1f)
                .setDuration(duration)
                .withLayer()
                .start();
    }

    /**
     * 动画退出效果.
     */
    @Override
    public void animateDismiss() {
        // A second dismiss is skipped while isAnimating is set.
        if (isAnimating) {
            return;
        }

        ViewPropertyAnimator animator = targetView.animate()
                .alpha(0f)
                .setDuration(duration)
                .withLayer();
        // The listener is attached before start, so it is in place for this run's callbacks.
        addPropertyAnimatorListener(animator);
        animator.start();
    }
}
