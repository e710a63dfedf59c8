/*
 * Parses one fill shape's fields from a JSON object into a ShapeFill. Color and opacity arrive as
 * keyframe animations, and opacity defaults to a constant keyframe of 100 when absent. The caller
 * must already have entered the object and must close it, since the loop only runs while hasNext.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class ShapeFillParser {

    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "nm", "c", "o", "fillEnabled", "r", "hd");

    static ShapeFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        IntegerDataSourceFactory opacity = null;
        RequestConfig2 color = null;
        boolean fillEnabled = false;
        int fillType = 1;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // Color stays null when "c" is absent and is passed to ShapeFill as null.
                    color = KeyframeParsers.parsePathKeyframes(reader, composition);
                    break;
                case 2:
                    opacity = KeyframeParsers.parseIntegerKeyframes(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (opacity == null) {
            opacity = new IntegerDataSourceFactory(
                    Collections.singletonList(new Keyframe<>(100)));
        }

        // Only 1 means WINDING; any other value, such as 0 or 2, gives EVEN_ODD, while a missing
        // field keeps the default of 1.
        Path.FillType fillTypeEnum = fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;

        return new ShapeFill(name, fillEnabled, fillTypeEnum, color, opacity, hidden);
    }
}
