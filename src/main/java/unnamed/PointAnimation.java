/*
 * Keyframe animation over PointF: for each keyframe it first asks valueCallback, if one is set,
 * and uses any non-null result. Otherwise it interpolates x and y linearly between the keyframe's
 * start and end points, and it throws if either point is missing.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointAnimation extends KeyframeValueAnimation<PointF>
{
	/**
	 * The same instance is returned every time, so a point returned earlier changes on the next
	 * interpolate call.
	 */
	private final PointF tempPoint = new PointF();
	public PointAnimation(List<Keyframe<PointF>> keyFrames) 
	{
		super(keyFrames);
	}	
	@Override
	protected PointF interpolate(Keyframe<PointF> keyframe, float keyframeProgress, float interpolatedX, float interpolatedY) 
	{
		if (keyframe.startValue == null || keyframe.endValue == null)
        {
            throw new IllegalStateException("Missing values for keyframe.");
        }	
		final PointF startPoint = keyframe.startValue;
        final PointF endPoint = keyframe.endValue;
		if (valueCallback != null)
        {
            final PointF value = valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame,
                    startPoint, endPoint, keyframeProgress, getInterpolatedKeyframeProgress(), getProgress());
            if (value != null)
            {
                return value;
            }
        }		
		// Example: start (0,0), end (10,20) and progress 0.25 give (2.5,5).
		tempPoint.set(startPoint.x + (interpolatedX * (endPoint.x - startPoint.x)),
						startPoint.y + (interpolatedY * (endPoint.y - startPoint.y)));
		return tempPoint;	
	}
	@Override
	public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) 
	{
		// One progress value drives both axes equally.
		return interpolate(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
	}
}
