/*
 * Computes the point for one keyframe segment. An attached interpolator may supply the value; if
 * there is none, or it returns null, the start and end points are blended linearly by the keyframe
 * progress.
 */
package unnamed;

import java.util.List;

public class PointFKeyframeEvaluator extends KeyframeAnimation<PointValue> {

    /**
     * A single reused result object. Every fallback call overwrites and returns it, so a caller
     * that keeps a value must copy it before the next evaluate.
     */
    private final PointValue pointResult = new PointValue();

    public PointFKeyframeEvaluator(List<Keyframe<PointValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointValue evaluate(Keyframe<PointValue> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointValue startPoint = keyframe.startValue;
        PointValue endPoint = keyframe.endValue;

        if (interpolator != null) {
            PointValue value = interpolator.getValue(keyframe.startFrame,
                    keyframe.endFrame,
                    startPoint,
                    endPoint,
                    keyframeProgress,
                    getLinearProgress(),
                    getCurrentKeyframeProgress());
            // A null from the interpolator falls through to the linear blend below instead of
            // being returned.
            if (value != null) {
                return value;
            }
        }

        // Example: start (0,10), end (20,30) and progress 0.25 give x = 0+20·0.25 = 5 and y =
        // 10+20·0.25 = 15, so (5,15).
        pointResult.set(MathUtils.lerp(startPoint.getX(), endPoint.getX(), keyframeProgress),
                MathUtils.lerp(startPoint.getY(), endPoint.getY(), keyframeProgress));

        return pointResult;
    }
}
