/*
 * Integer keyframe animation: each value comes from the registered value callback when that
 * returns non-null, and otherwise from linear interpolation between the keyframe's start and end.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return evaluateInt(keyframe, keyframeProgress);
    }

    /**
     * Both endpoint values must be set or IllegalStateException is thrown; a callback returning
     * null falls through to interpolation, e.g. start 10, end 20 at progress 0.5 gives 15.
     */
    int evaluateInt(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Integer value =
                    valueCallback.getValueInternal(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            keyframe.startValue,
                            keyframe.endValue,
                            keyframeProgress,
                            getLinearCurrentKeyframeProgress(),
                            getProgress());
            if (value != null) {
                return value;
            }
        }

        return MiscUtils.lerp(
                keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    /**
     * Returns the current integer value.
     */
    public int getIntValue() {
        // Uses the interpolated progress of the current keyframe.
        return evaluateInt(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
