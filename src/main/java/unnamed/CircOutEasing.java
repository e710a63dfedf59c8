/*
 * Circular ease-out: with u = t/d − 1, returns b + c·√(1−u²), moving from b at t=0 to b+c at t=d.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircOutEasing extends BaseEasingMethod {
    public CircOutEasing(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return c * (float) Math.sqrt(1 - (t = t / d - 1) * t) + b;
    }
}
