/*
 * Reads a Lottie position property from JSON into an animatable point. parseSplitPosition walks
 * one object: a "k" entry becomes path keyframes via parseKeyframes, while "x" and "y" each become
 * a separate float animation. Expression strings are skipped and reported once as a composition
 * warning.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionParser {

    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "k", "x", "y");

    /**
     * When "k" is present it wins and any x/y animations read are discarded; otherwise a
     * SplitPointValue is built, with either axis possibly null if its key was absent or held an
     * expression.
     */
    static AnimatableValue2<PointF, PointF> parseSplitPosition(
            JsonReader reader, LottieComposition composition) throws IOException {
        PathKeyframesProvider pathAnimation = null;
        FloatValueAnimationSource xAnimation = null;
        FloatValueAnimationSource yAnimation = null;
        boolean hasExpression = false;

        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    pathAnimation = parseKeyframes(reader, composition);
                    break;
                case 1:
                    // a string value is an expression, which is skipped
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        xAnimation = KeyframeParsers.parseFloatKeyframes(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        yAnimation = KeyframeParsers.parseFloatKeyframes(reader, composition);
                    }
                    break;
                default:
                    // Unknown keys are skipped together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        if (pathAnimation != null) {
            return pathAnimation;
        } else {
            return new SplitPointValue(xAnimation, yAnimation);
        }
    }

    /**
     * An array token is read as a keyframe sequence, after which setEndFrames is applied across
     * the list; any other token is read as one static point scaled by the factor from
     * JsonParsers.getScale().
     */
    public static PathKeyframesProvider parseKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(KeyframeParser.parse(reader, composition));
            }
            reader.endArray();

            KeyframeUtils.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(JsonValueParser.parsePoint(reader, JsonParsers.getScale())));
        }

        return new PathKeyframesProvider(keyframes);
    }
}
