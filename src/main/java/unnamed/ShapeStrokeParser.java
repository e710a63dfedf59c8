/*
 * Reads one stroke object from a Lottie JSON stream and builds a ShapeStroke. A single pass over
 * the object's keys fills local variables, matching each key by its index in FIELD_NAMES. The dash
 * array is parsed inline into an offset and a list of dash lengths. Opacity falls back to a
 * constant 100 when its key is absent.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ShapeStrokeParser {

  /**
   * selectName returns the position in this list, so the case numbers in parse depend on this
   * order, nm = 0 through d = 8.
   */
  private static JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
  private static final JsonReader.Options DASH_FIELD_NAMES = JsonReader.Options.of("n", "v");

  static ShapeStroke parse(JsonReader parser, LottieComposition composition) throws IOException {
    String name = null;
    FloatValueAnimationSource offset = null;
    RequestConfig2 color = null;
    FloatValueAnimationSource width = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    // Stays 0, as hidden stays false, when its key is absent; the other unset values stay null.
    float miterLimit = 0f;
    boolean hidden = false;
    IntegerDataSourceFactory opacity = null;
    List<FloatValueAnimationSource> lineDashPattern = new ArrayList<>();

    while (parser.hasNext()) {
      switch (parser.selectName(FIELD_NAMES)) {
        case 0:
          name = parser.nextString();
          break;
        case 1:
          color = KeyframeParsers.parsePathKeyframes(parser, composition);
          break;
        case 2:
          width = KeyframeParsers.parseFloatValue(parser, composition);
          break;
        case 3:
          opacity = KeyframeParsers.parseIntegerKeyframes(parser, composition);
          break;
        case 4:
          // Cap and join are 1-based in the JSON, so 1 maps to values()[0]. A value of 0 or one
          // above the enum size throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[parser.nextInt() - 1];
          break;
        case 5:
          joinType = ShapeStroke.LineJoinType.values()[parser.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) parser.nextDouble();
          break;
        case 7:
          hidden = parser.nextBoolean();
          break;
        case 8:
          parser.beginArray();
          while (parser.hasNext()) {
            String n = null;
            FloatValueAnimationSource val = null;
            parser.beginObject();
            while (parser.hasNext()) {
              switch (parser.selectName(DASH_FIELD_NAMES)) {
                case 0:
                  n = parser.nextString();
                  break;
                case 1:
                  val = KeyframeParsers.parseFloatValue(parser, composition);
                  break;
                default:
                  parser.skipName();
                  parser.skipValue();
              }
            }
            parser.endObject();
            // Each dash entry is kept by its n label. o becomes the offset; d and g are appended
            // in array order and mark the composition as dashed. Entries with other labels are
            // dropped.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                composition.setHasDashPattern(true);
                lineDashPattern.add(val);
                break;
            }
          }
          parser.endArray();
          // For example, [4] becomes [4, 4], with the same source object used for both.
          if (lineDashPattern.size() == 1) {
            // If there is only 1 value then it is assumed to be equal parts on and off.
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          parser.skipValue();
      }
    }
    if (opacity == null) {
      opacity = new IntegerDataSourceFactory(Collections.singletonList(new Keyframe<Integer>(100)));
    }
    return new ShapeStroke(name, offset, lineDashPattern, color, opacity,
        width, capType, joinType, miterLimit, hidden);
  }
}
