/*
 * Singleton parser that reads a point as two numbers, bare or inside a JSON array, and scales
 * them.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {
  }

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();

    // Extra entries such as the third value in [10, 20, 0] are skipped, so endArray sees the
    // array's close.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    if (isArray) {
      reader.endArray();
    }

    // Values are multiplied by scale. x = 50 with scale 2 gives 100.0.
    return new PointF(x * scale, y * scale);
  }
}
