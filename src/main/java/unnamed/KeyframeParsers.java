/*
 * Turns JSON keyframe data into typed animatable values. Each entry point picks a value parser and
 * a scale, gets a keyframe list from KeyframeUtils.parse through the private overloads, and wraps
 * that list in its result type. The composition is only passed through. The scale is either 1 or
 * JsonParsers.dpScale(), chosen per method.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.u97a;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {
    /**
     * Uses DocumentDataParser at scale 1 and wraps the list in DocumentDataAnimation.
     */
    static DocumentDataAnimation parseSizeKeyframes(
            JsonReader reader, u97a composition)
            throws IOException {
        return new DocumentDataAnimation(
                parseKeyframes(reader, composition, DocumentDataParser.INSTANCE));
    }

    /**
     * Uses ColorParser at scale 1 and wraps the result in RequestConfig2.
     */
    static RequestConfig2 parsePathKeyframes(
            JsonReader reader, u97a composition)
            throws IOException {
        return new RequestConfig2(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    static AnimatableIntegerValue parseIntegerKeyframes(
            JsonReader reader, u97a composition)
            throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    public static AnimatableFloatValue parseDefaultScalarKeyframes(
            JsonReader reader, u97a composition) throws IOException {
        return parseScalarKeyframes(reader, composition, true);
    }

    /**
     * With isDp true, the float keyframes get JsonParsers.dpScale() as their scale, otherwise 1f;
     * parseDefaultScalarKeyframes always passes true.
     */
    public static AnimatableFloatValue parseScalarKeyframes(
            JsonReader reader, u97a composition, boolean isDp) throws IOException {
        return new AnimatableFloatValue(
                parseKeyframes(reader, isDp ? JsonParsers.dpScale() : 1f, composition,
                        FloatParser.INSTANCE));
    }

    static AnimatablePointFValue parseFloatKeyframes(
            JsonReader reader, u97a composition) throws IOException {
        return new AnimatablePointFValue(parseKeyframes(reader, composition, PointFParser.INSTANCE));
    }

    /**
     * points goes into a new GradientColorParser on every call, unlike the shared INSTANCE parsers
     * the other methods use.
     */
    static AnimatableGradientValue parseIndexedKeyframes(
            JsonReader reader, u97a composition, int points)
            throws IOException {
        return new AnimatableGradientValue(parseKeyframes(reader, composition, new GradientColorParser(points)));
    }

    static AnimatableTextValue parseTextKeyframes(
            JsonReader reader, u97a composition) throws IOException {
        return new AnimatableTextValue(
                parseKeyframes(reader, JsonParsers.dpScale(), composition, TextValueParser.INSTANCE));
    }

    /**
     * The only method that passes true as the last argument to KeyframeUtils.parse; it uses
     * PointValueParser at the dp scale.
     */
    static PointKeyframeAnimation parseBooleanKeyframes(
            JsonReader reader, u97a composition) throws IOException {
        return new PointKeyframeAnimation(
                KeyframeUtils.parse(reader, composition, JsonParsers.dpScale(), PointValueParser.INSTANCE, true));
    }

    /**
     * Fixed-scale overload that forwards a scale of 1 and false as the last flag.
     */
    private static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, u97a composition,
            ValueParser<T> valueParser)
            throws IOException {
        return KeyframeUtils.parse(
                reader, composition, 1, valueParser, false);
    }

    private static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, float scale, u97a composition,
            ValueParser<T> valueParser)
            throws IOException {
        return KeyframeUtils.parse(
                reader, composition, scale, valueParser, false);
    }
}
