/*
 * Bounce-out easing: progress t/d is split into four ranges, each a parabola
 * 7.5625·(t−offset)²+base that starts and ends at 1 and dips to 0.75, 0.9375 and 0.984375, so the
 * output settles on b+c with shrinking rebounds.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class BounceOutEasing extends BaseEasingMethod {
    public BounceOutEasing(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        // For example, t/d = 1/2.75 gives 7.5625/7.5625 = 1, so the output is b+c.
        if ((t /= d) < (1 / 2.75f)) {
            return c * (7.5625f * t * t) + b;
        } else if (t < (2f / 2.75f)) {
            return c * (7.5625f * (t -= (1.5f / 2.75f)) * t + .75f) + b;
        } else if (t < (2.5 / 2.75)) {
            return c * (7.5625f * (t -= (2.25f / 2.75f)) * t + .9375f) + b;
        } else {
            return c * (7.5625f * (t -= (2.625f / 2.75f)) * t + .984375f) + b;
        }
    }
}
