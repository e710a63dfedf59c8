/*
 * Parses a stroke JSON object into StrokeData. parse scans the outer object and hands the "a"
 * member to parseStroke, which maps fc, sc, sw and t to color, opacity, width and offset.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class StrokeParser {


  private static JsonReader.Options NAME_OPTIONS = JsonReader.Options.of("a");
  /**
   * The order of these names fixes the case indices in parseStroke: 0 is fc, 1 is sc, 2 is sw, 3
   * is t.
   */
  private static JsonReader.Options PROPERTY_OPTIONS = JsonReader.Options.of("fc", "sc", "sw", "t");

  private static StrokeData parseStroke(JsonReader reader, LottieComposition composition)
      throws IOException {
    AnimatableColorValue color = null;
    AnimatableColorValue opacity = null;
    AnimatableFloatValue width = null;
    AnimatableFloatValue offset = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_OPTIONS)) {
        case 0:
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 1:
          opacity = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          width = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 3:
          offset = AnimatableValueParser.parseFloat(reader, composition);
          break;
        default:
          // Unrecognized keys are skipped, name and value, so the reader stays positioned on the
          // next member.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new StrokeData(color, opacity, width, offset);
  }

  public static StrokeData parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    StrokeData strokeData = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAME_OPTIONS)) {
        case 0:
          strokeData = parseStroke(reader, composition);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Without an "a" member the result is a StrokeData of all nulls, never null itself; a repeated
    // "a" keeps the last one parsed.
    if (strokeData == null) {
      return new StrokeData(null, null, null, null);
    }
    return strokeData;
  }
}
