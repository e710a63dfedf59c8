/*
 * Combines separate x and y float animation sources into one point value. It has no keyframes of
 * its own: createAnimation builds a SplitPointAnimation from the two axis animations, and it
 * counts as static only when both axes are static.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class SplitPointValue implements AnimatableValue2<PointF, PointF> {

  private final FloatValueAnimationSource xDimension;
  private final FloatValueAnimationSource yDimension;

  public SplitPointValue(FloatValueAnimationSource xDimension,
      FloatValueAnimationSource yDimension) {
    this.xDimension = xDimension;
    this.yDimension = yDimension;
  }

  @Override
  public List<Keyframe<PointF>>getKeyframes() {
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public AnimatableValue<PointF, PointF> createAnimation() {
    return new SplitPointAnimation(xDimension.createAnimation(),yDimension.createAnimation());
  }

  @Override public boolean isStatic() {
    return xDimension.isStatic() && yDimension.isStatic();
  }
}
