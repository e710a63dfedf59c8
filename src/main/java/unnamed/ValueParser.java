/*
 * Single-method contract, so an implementation can be a lambda; read errors surface as
 * IOException.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value from a Lottie JSON reader, scaled by {@code scale}.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
