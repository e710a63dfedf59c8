/*
 * Exponential ease-out, b + c·(1 − 2^(−10t/d)), snapped to exactly b + c at t = d; t = d/2 gives b
 * + 0.96875c.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ExponentialEaseOut extends BaseEasingMethod {
    public ExponentialEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return t != d ? Float.valueOf(((1.0f - ((float) Math.pow(2.0d, (t / d) * -10.0f))) * c) + b) : Float.valueOf(b + c);
    }
}
