/*
 * Builds a com.airbnb.lottie.model.content.u13b3 from one Lottie JSON object, reading the keys nm,
 * ind, ks and hd into the four constructor arguments.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser2 {
  static JsonReader.Options keyNames = JsonReader.Options.of("nm", "ind", "ks", "hd");

  static com.airbnb.lottie.model.content.u13b3 parseShapeGroup(JsonReader reader, com.airbnb.lottie.u97a composition)
      throws IOException {
    String name = null;
    int index = 0;
    AnimatableTextValue counts = null;
    boolean hidden = false;

    while (reader.Ꮃ()) {
      // The case numbers are the positions of the keys in keyNames, so reordering that list
      // changes which value each case reads.
      switch (reader.ᅎ(keyNames)) {
        case 0:
          name = reader.ଠ();
          break;
        case 1:
          index = reader.ቕ();
          break;
        case 2:
          // The "ks" value is parsed as text keyframes against the composition.
          counts = KeyframeParsers.parseTextKeyframes(reader, composition);
          break;
        case 3:
          hidden = reader.ᘮ();
          break;
        default:
          reader.ቱ();
      }
    }

    // Keys missing from the JSON keep their defaults: null name, index 0, null counts, not hidden.
    return new com.airbnb.lottie.model.content.u13b3(name, index, counts, hidden);
  }
}
