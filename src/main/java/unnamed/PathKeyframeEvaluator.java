/*
 * Places a point along a keyframe's path by arc length, and falls back to the keyframe's start
 * value when there is no path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeEvaluator extends KeyframeEvaluator<PointF> {
    private final PointF point = new PointF();
    private PathKeyframe previousKeyframe;
    private final float[] pos = new float[2];
    private final PathMeasure pathMeasure = new PathMeasure();

    public PathKeyframeEvaluator(List<? extends Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        if (path == null) {
            return keyframe.startValue;
        }
        ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            // A non-null value-callback result overrides the path position.
            PointF value = (PointF) valueCallback.computeValue(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getInterpolatedCurrentKeyframeProgress());
            if (value != null) {
                return value;
            }
        }
        // PathMeasure is reset only when the keyframe changes and is reused for later frames of
        // the same keyframe; contours are not forced closed.
        if (this.previousKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.previousKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // Progress maps to distance: on a path 200 long, progress 0.25 samples the point 50 along
        // it.
        pathMeasure.getPosTan(pathMeasure.getLength() * keyframeProgress, this.pos, null);
        this.point.set(this.pos[0], this.pos[1]);
        // The same PointF is returned on every call, so callers must copy it before the next
        // evaluation.
        return this.point;
    }
}
