/*
 * Reads a JSON number through FloatParser without scaling, then multiplies by scale and rounds.
 * For example, 2.4 with scale 2 gives 4.8, which rounds to 5. INSTANCE is the only instance.
 */
package unnamed;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class IntegerParser implements ValueParser<Integer> {
  public static final IntegerParser INSTANCE = new IntegerParser();

  private IntegerParser() {}

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    return Math.round(FloatParser.INSTANCE.parse(reader, 1f) * scale);
  }
}
