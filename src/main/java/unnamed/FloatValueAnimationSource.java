/*
 * Float animation source that builds a FloatValueAnimation from the inherited frames. It is built
 * from a frame list or, package-privately, from 0f.
 */
package unnamed;

import java.util.List;

public class FloatValueAnimationSource extends ValueAnimationSource<Float, Float> {

    @Override
    public ValueAnimation<Float, Float> createAnimation() {
        return new FloatValueAnimation(frames);
    }

    FloatValueAnimationSource() {
        super(0f);
    }

    public FloatValueAnimationSource(List<AnimationFrame<Float>> data) {
        super(data);
    }
}
