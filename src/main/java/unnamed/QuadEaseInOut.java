/*
 * Quadratic ease-in-out: changes slowly at the start, fastest in the middle, and slowly at the
 * end.
 */
package unnamed;

public class QuadEaseInOut extends com.daimajia.easing.BaseEasingMethod {
    public QuadEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float elapsedTime, float start, float changeTo, float duration) {
        // Time is measured in half-durations. With duration 2 and elapsed 0.5, t is 0.5 and the
        // value is start + change/8. The second half mirrors the parabola, so elapsed equal to
        // duration gives start + change.
        if ((elapsedTime /= duration / 2) < 1)
            return changeTo / 2 * elapsedTime * elapsedTime + start;
        --elapsedTime;
        return -changeTo / 2 * (elapsedTime * (elapsedTime - 2) - 1) + start;
    }
}
