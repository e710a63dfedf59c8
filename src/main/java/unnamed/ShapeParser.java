/*
 * Reads one font character object from a Lottie JSON stream into a FontCharacter. It reads the
 * character, size, width, style, family and the shape groups found under data.shapes. Keys it does
 * not recognize are skipped at both levels.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeParser {
  /**
   * The indices returned by selectName follow this order, and the switch cases below depend on it.
   */
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
  private static final JsonReader.Options SHAPES_NAMES = JsonReader.Options.of("shapes");

  static FontCharacter parse(JsonReader reader, LottieComposition composition)
      throws IOException {

    List<ShapeGroup> shapes = new ArrayList<>();

    String cFamily = null;
    double size = 0;
    double width = 0;
    char character = 0;
    String style = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // Only the first character is kept. An empty string throws
          // StringIndexOutOfBoundsException.
          character = reader.nextString().charAt(0);
          break;

        case 1:
          size = reader.nextDouble();
          break;

        case 2:
          width = reader.nextDouble();
          break;

        case 3:
          style = reader.nextString();
          break;

        case 4:
          cFamily = reader.nextString();
          break;

        case 5:
          reader.beginObject();
          while (reader.hasNext()) {
            // Inside "data", only "shapes" is read, and any other key is skipped along with its
            // value.
            if (reader.selectName(SHAPES_NAMES) != 0) {
              reader.skipName();
              reader.skipValue();
            } else {
              reader.beginArray();
              while (reader.hasNext()) {
                // Each item must parse to a ShapeGroup, otherwise the cast throws
                // ClassCastException.
                shapes.add((ShapeGroup) ShapeItemParser.parse(reader, composition));
              }
              reader.endArray();
            }
          }
          reader.endObject();
          break;

        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    // Missing keys leave their defaults: character 0, size and width 0, and style and family null.
    return new FontCharacter(shapes, character, size, width, style, cFamily);
  }
}
