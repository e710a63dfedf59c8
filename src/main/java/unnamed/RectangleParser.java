/*
 * Reads a rectangle's fields from a reader already inside the JSON object, stopping at the end of
 * its members and building a RectangleShape.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleParser {
  private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd","d");

  static RectangleShape parseRectangle(JsonReader reader, LottieComposition composition,
      int d) throws IOException {
    String name = null;
    AnimatableValue2<PointF, PointF> position = null;
    PointKeyframeAnimation size = null;
    boolean hidden = false;
    // A direction value of 3 marks the rectangle reversed; the d argument sets the default, and a
    // "d" key overrides it.
    boolean reversed = d == 3;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = PositionParser.parseSplitPosition(reader, composition);
          break;
        case 2:
          size = KeyframeParsers.parseBooleanKeyframes(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        case 4:
          reversed = reader.nextInt() == 3;
          break;
        // Unknown keys are skipped along with their values; an absent name, position or size stays
        // null.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new RectangleShape(name, position, size, reversed, hidden);
  }
}
