/*
 * Builds a rectangle shape model from Lottie JSON. It reads the object's keys with the Lottie
 * reader and delegates animated values to the point, size and float parsers. Whatever it collects
 * goes into the content constructor.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleShapeParser {
  /**
   * The order of keys here matches the case numbers below: nm, p, s, r and hd map to 0 through 4.
   */
  private static JsonReader.u1637 NAMES = JsonReader.u1637.ᘷ("nm", "p", "s", "r", "hd");

  static com.airbnb.lottie.model.content.u14f2 parse(JsonReader reader,
      com.airbnb.lottie.u97a composition) throws IOException {
    String name = null;
    AnimatablePointValue<PointF, PointF> position = null;
    AnimatableSizeValue size = null;
    FloatValueAnimationSource roundedness = null;
    // Keys missing from the JSON leave name, position, size and roundedness null and hidden false.
    boolean hidden = false;

    while (reader.Ꮃ()) {
      switch (reader.ᅎ(NAMES)) {
        case 0:
          name = reader.ଠ();
          break;
        case 1:
          position = AnimatablePointValueParser.parse(reader, composition);
          break;
        case 2:
          size = AnimatableValueParser.parseSize(reader, composition);
          break;
        case 3:
          roundedness = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 4:
          hidden = reader.ᘮ();
          break;
        // Keys outside NAMES land here, so they never change the built shape.
        default:
          reader.ቱ();
      }
    }
    return new com.airbnb.lottie.model.content.u14f2(name, position, size, roundedness, hidden);
  }
}
