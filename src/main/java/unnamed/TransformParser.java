/*
 * Reads a Lottie layer transform from JSON. parse sends each recognised key to its keyframe
 * parser. It then sets anchor, position, scale, rotation, skew and skew angle to null when they
 * only hold the identity value, so Transform receives null for those. Opacity and the two extra
 * rotations pass through as read.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 变换属性解析
 */
public class TransformParser {
  /**
   * selectName returns the index in this list, so the switch cases depend on its order: 0 a
   * anchor, 1 p position, 2 s scale, 3 rz and 4 r rotation, 5 o opacity, 6 so rotationX, 7 eo
   * rotationY, 8 sk skew, 9 sa skew angle.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

  private static final JsonReader.Options KEY_NAME = JsonReader.Options.of("k");

  /**
   * A value counts as default when it is missing, or static with its first keyframe at the
   * identity; a static scale starting at (1, 1) is dropped, while one at (2, 2) is kept.
   */
  private static boolean isDefaultScale(AnimatableScaleValue scale) {
    return scale == null ||
        (scale.isStatic() && scale.getKeyframes().get(0).startValue.equals(1f, 1f));
  }

  private static boolean isDefaultRotation(AnimatableFloatValue rotation) {
    return rotation == null ||
        (rotation.isStatic() && rotation.getKeyframes().get(0).startValue == 0);
  }

  private static boolean isDefaultSkew(AnimatableFloatValue skew) {
    return skew == null ||
        (skew.isStatic() && skew.getKeyframes().get(0).startValue == 0);
  }

  private static boolean isDefaultSkewAxis(AnimatableFloatValue skewAxis) {
    return skewAxis == null ||
        (skewAxis.isStatic() && skewAxis.getKeyframes().get(0).startValue == 0);
  }

  private static boolean isDefaultAnchor(AnimatablePathValue anchor) {
    return anchor == null || (anchor.isStatic() && anchor.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  /**
   * A split position never counts as default, even if it is static at (0, 0).
   */
  private static boolean isDefaultPosition(AnimatableValue<PointF, PointF> position) {
    return position == null || ((!(position instanceof AnimatableSplitPositionValue)) && position.isStatic() && position.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  public static Transform parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    // The transform may be its own object or loose keys in an object already entered; only in the
    // first case is an object opened here and closed at the end.
    boolean expanded = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (expanded) {
      reader.beginObject();
    }

    AnimatablePathValue anchorPoint = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableScaleValue scale = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue skew = null;
    AnimatableFloatValue skewAngle = null;
    AnimatableIntegerValue opacity = null;

    AnimatableFloatValue rotationX = null;
    AnimatableFloatValue rotationY = null;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // The anchor's keyframes sit under its "k" key, and any other keys inside it are
          // skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            if (reader.selectName(KEY_NAME) == 0) {
              anchorPoint = PositionParser.parseKeyframes(reader, composition);
            } else {
              reader.skipName();
              reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = PositionParser.parseSplitPosition(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseFloatKeyframes(reader, composition);
          break;
        // There is no break here: rz adds a warning and is then read just like r.
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          // The fallback below leaves rotation with a non-null first keyframe, which
          // isDefaultRotation reads. An empty list, or a null first start value, gets a keyframe
          // built from 0f values and composition.getEndFrame().
          rotation = AnimatableValueParser.parseScalarKeyframes(reader, composition, false);
          // 给关键帧赋值
          if (rotation.getKeyframes().isEmpty()) {
            // 不存在关键帧，创建一个
            rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            // 如果startValue为空 则替换为默认关键帧
            rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseIntegerKeyframes(reader, composition);
          break;
        case 6:
          rotationX = AnimatableValueParser.parseScalarKeyframes(reader, composition, false);
          break;
        case 7:
          rotationY = AnimatableValueParser.parseScalarKeyframes(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseScalarKeyframes(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseScalarKeyframes(reader, composition, false);
          break;
        default:
          // selectName leaves an unmatched name unconsumed, so the name is skipped before its
          // value.
          reader.skipName();
          reader.skipValue();
      }
    }
    if (expanded) {
      reader.endObject();
    }

    // 为默认值的属性置空
    if (isDefaultAnchor(anchorPoint)) {
      anchorPoint = null;
    }

    if (isDefaultPosition(position)) {
      position = null;
    }

    if (isDefaultScale(scale)) {
      scale = null;
    }

    if (isDefaultRotation(rotation)) {
      rotation = null;
    }

    if (isDefaultSkew(skew)) {
      skew = null;
    }

    if (isDefaultSkewAxis(skewAngle)) {
      skewAngle = null;
    }

    return new Transform(anchorPoint, position, scale, rotation, opacity, rotationX, rotationY, skew, skewAngle);
  }

}
