/*
 * Cubic ease-in curve: value = start + change·t³ with t = time/duration, so halfway gives start +
 * change/8.
 */
package unnamed;

public class EaseInCubic
extends com.daimajia.easing.BaseEasingMethod {
    public EaseInCubic(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float start, float change, float duration) {
        return Float.valueOf(change * (time /= duration) * time * time + start);
    }
}
