/*
 * Shared PointF ValueParser whose parse passes the reader and scale straight to Lottie's
 * PointFParser.INSTANCE and returns its result unchanged.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser2 implements ValueParser<PointF> {

    public static final PointFParser2 INSTANCE = new PointFParser2();
    // 私有化构造
    private PointFParser2() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale);
    }
}
