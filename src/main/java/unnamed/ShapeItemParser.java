/*
 * Parses one shape item object of a Lottie animation into a ContentModel by reading its "ty" type
 * and dispatching to the matching parser. Before "ty", only "d" is kept; everything after "ty"
 * stays in the reader for the chosen parser. Whatever that parser leaves unread, or the whole rest
 * of an unknown type, is skipped before the object is closed, so the reader ends past this object.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeItemParser {
  private static JsonReader.Options NAMES = JsonReader.Options.of(
      "ty", "d");

  @Nullable static ContentModel parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    reader.beginObject();

    // Value of "d", handed to the ellipse parser.
    int hasExperimentalProperties = 2;

    String type = null;
    loop:
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // Stop at the type; the remaining fields are left for the shape's parser.
          type = reader.nextString();
          break loop;
        case 1:
          hasExperimentalProperties = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }

    // Without "ty" the loop has read to the end of the object, so it is closed and no model is
    // produced.
    if (type == null) {
      reader.endObject();
      return null;
    }

    ContentModel model = null;
    switch (type) {
      case "gr":
        model = GroupParser.parse(reader, composition);
        break;
      case "st":
        model = StrokeParser.parse(reader, composition);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        model = FillParser.parse(reader, composition);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        model = TransformParser.parse(reader, composition);
        break;
      case "sh":
        model = ShapePathParser.parse(reader, composition);
        break;
      case "el":
        model = EllipseParser.parse(reader, composition,
            hasExperimentalProperties);
        break;
      case "rc":
        model = RectangleShapeParser.parse(reader, composition);
        break;
      case "tm":
        model = TrimPathParser.parse(reader, composition);
        break;
      case "sr":
        model = PolystarParser.parse(reader, composition);
        break;
      case "mm":
        model = MergePathsParser.parse(reader);
        // Merge paths are still parsed; the warning is only recorded on the composition.
        composition.addWarning("Animation contains merge paths. "
            + "Merge paths are only supported on KitKat+ and must be manually enabled by "
            + "calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = RepeaterParser.parse(reader, composition);
        break;
      default:
        // An unknown type yields null, and its fields are skipped by the loop below.
        Logger2.warn("Unknown shape type " + type);
    }

    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();
    return model;
  }
}
