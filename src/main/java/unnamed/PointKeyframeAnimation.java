/*
 * Keyframe animation of PointF values; createAnimatableValue wraps its own keyframe list in a
 * PointAnimation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public PointKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimatableValue() {
        return new PointAnimation((List<Keyframe<PointF>>) this.keyframes);
    }
}
