/*
 * Turns each keyframe's start and end shape data into a Path. It blends them at the given progress
 * into a reusable shape, then rebuilds a reusable path from that shape.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * Animates the vertices of a {@code Path} by interpolating shape data between keyframes
 */
public class PathKeyframeAnimation extends AnimatableValue<ShapeData, Path> {
  /**
   * Both fields are reused on every call, so the returned Path is overwritten by the next
   * interpolation, and a caller that needs to keep it must copy it.
   */
  private final ShapeData tempShape = new ShapeData();
  private final Path path = new Path();

  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public Path interpolateValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    ShapeData startValue = keyframe.startValue;
    ShapeData endValue = keyframe.endValue;

    tempShape.interpolateBetween(startValue, endValue, keyframeProgress);
    ShapeUtils.getPathFromData(tempShape, path);
    return path;
  }
}
