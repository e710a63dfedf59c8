/*
 * Parses a Lottie polystar JSON object into a PolystarShape. It reads keys until the reader
 * reports no more, and every absent field stays null, with hidden false. The caller must already
 * have entered the object and must close it afterwards, since this code neither begins nor ends
 * it.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser {
  /**
   * selectName returns the position of the matching name in this list, so the order must match the
   * switch cases. Inserting a name shifts every case after it.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm",
      "sy",
      "pt",
      "p",
      "r",
      "or",
      "os",
      "ir",
      "is",
      "hd");

  static PolystarShape parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    AnimatableFloatValue points = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.nextInt());
          break;
        case 2:
          // Points, rotation and both roundedness values use parseScalarKeyframes with false,
          // while the two radii use parseFloatKeyframes; keep these pairings when adding keys.
          points = KeyframeParsers.parseScalarKeyframes(reader, composition, false);
          break;
        case 3:
          position = AnimatablePathValueParser.parseSplitPath(reader, composition);
          break;
        case 4:
          rotation = KeyframeParsers.parseScalarKeyframes(reader, composition, false);
          break;
        case 5:
          outerRadius = KeyframeParsers.parseFloatKeyframes(reader, composition);
          break;
        case 6:
          outerRoundedness = KeyframeParsers.parseScalarKeyframes(reader, composition, false);
          break;
        case 7:
          innerRadius = KeyframeParsers.parseFloatKeyframes(reader, composition);
          break;
        case 8:
          innerRoundedness = KeyframeParsers.parseScalarKeyframes(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown keys have both name and value skipped, so the reader stays aligned on the next
          // key.
          reader.skipName();
          reader.skipValue();
      }
    }

    // The constructor takes innerRadius before outerRadius, the reverse of the JSON option order,
    // so arguments must not be swapped.
    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
