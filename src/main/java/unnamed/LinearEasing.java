package unnamed;

import com.daimajia.easing.BaseEasingMethod;

/**
 * 线性动画
 * Linear Easing
 * f(x,T,B,C) = C * x / T + B
 */
public class LinearEasing extends BaseEasingMethod {
    public LinearEasing(float duration) {
        super(duration);
    }


    @Override
    public Float calculate( float x, float start, float range, float duration) {
        return range * x / duration + start;
    }
}
