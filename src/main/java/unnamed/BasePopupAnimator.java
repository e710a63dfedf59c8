/*
 * Base for popup animators. Subclasses build animators in initAnimator and run them in animateShow
 * and animateDismiss, passing each through a listener helper so the shared isAnimating flag tracks
 * whether one is running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupAnimator {

    public View targetView;
    public PopupAnimation popupAnimation;
    /**
     * True from an animation's start callback until its end callback, and only the two helpers
     * below change it.
     */
    protected boolean isAnimating = false;
    public int duration = 0;

    public BasePopupAnimator(View target, int duration) {
        this(target, duration, null);
    }

    public BasePopupAnimator(View target, int duration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.duration = duration;
        this.popupAnimation = popupAnimation;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /**
     * Adds a listener rather than replacing one, so listeners already on the animator still fire,
     * and returns the same animator for chaining.
     */
    protected ValueAnimator addAnimatorListener(ValueAnimator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        return animator;
    }

    /**
     * setListener replaces any listener already set on this ViewPropertyAnimator, so a later
     * setListener call on it stops isAnimating from updating.
     */
    protected ViewPropertyAnimator addPropertyAnimatorListener(ViewPropertyAnimator animator) {
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        return animator;
    }
}
