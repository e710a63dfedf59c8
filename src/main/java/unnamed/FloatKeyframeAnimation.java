/*
 * Animates a float value across keyframes. An optional value callback may override each frame's
 * value; otherwise ShapeUtils.lerp blends the keyframe's start and end values by progress.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {
  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress);
  }

  float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
    // Both ends must be present; a keyframe with either value null throws IllegalStateException.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (valueCallback != null) {
      Float value =
          valueCallback.computeValue(
              keyframe.startFrame,
              keyframe.endFrame,
              keyframe.startValue,
              keyframe.endValue,
              keyframeProgress,
              getLinearCurrentKeyframeProgress(),
              getInterpolatedCurrentKeyframeProgress());
      // A null result from the callback falls through to the lerp, so the callback can override
      // values selectively.
      if (value != null) {
        return value;
      }
    }
    return ShapeUtils.lerp(keyframe.getStartFloatValue(), keyframe.getEndFloatValue(), keyframeProgress);
  }

  public float getCurrentFloatValue() {
    return interpolateValue(getCurrentKeyframe(), getProgress());
  }
}
