/*
 * Reads a merge-paths shape object into a Lottie MergePaths. "nm" gives the name, "mm" the mode id
 * and "hd" the hidden flag, and any other key is skipped. Missing keys leave the name and mode
 * null and hidden false. The reader must already be inside the object, which the caller opens and
 * closes.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm", "mm", "hd");

  static com.airbnb.lottie.model.content.MergePaths parse(JsonReader reader) throws IOException {
    String name = null;
    com.airbnb.lottie.model.content.MergePaths.MergePathsMode mode = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = com.airbnb.lottie.model.content.MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return new com.airbnb.lottie.model.content.MergePaths(name, mode, hidden);
  }
}
