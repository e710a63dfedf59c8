/*
 * Supplies a cubic ease-out curve for the easing base class.
 */
package unnamed;

public class EaseOutCubic extends com.daimajia.easing.BaseEasingMethod {
    public EaseOutCubic(float duration) {
        super(duration);
    }


    @Override
    public Float calculate(float t, float b, float c, float d) {
        // At t = d/2 this yields b + 0.875c; at t = d it yields b + c.
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }
}
