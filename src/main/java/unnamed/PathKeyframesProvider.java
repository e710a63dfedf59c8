/*
 * Holds PointF keyframes and picks an animation for them: a non-static first keyframe yields a
 * PathKeyframeEvaluator, a static one a PointAnimation. createAnimation reads index 0, so the list
 * must not be empty. isStatic is true only for exactly one static keyframe and is false for an
 * empty list.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PathKeyframesProvider implements AnimatableValue2<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public PathKeyframesProvider(List<Keyframe<PointF>> list) {
        this.keyframes = list;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimation() {

        return !this.keyframes.get(0).isStatic() ? new PathKeyframeEvaluator(this.keyframes) : new PointAnimation(this.keyframes);
    }


    @Override
    public boolean isStatic() {
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
