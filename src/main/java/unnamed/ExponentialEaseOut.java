package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ExponentialEaseOut extends BaseEasingMethod {
    public ExponentialEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return t != 0.0f ? Float.valueOf((((float) Math.pow(2.0d, ((t / d) - 1.0f) * 10.0f)) * c) + b) : Float.valueOf(b);
    }
}
