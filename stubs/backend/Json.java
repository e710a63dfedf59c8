// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.function.Function;

/** Small builders for reply data. */
final class Json {

    private Json() {
    }

    /** An object of name/value pairs; values may be JsonElement, String, Number, Boolean or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], el(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return Backend.GSON.toJsonTree(v);
    }

    static <T> JsonArray arr(Collection<T> items, Function<T, Object> map) {
        JsonArray a = new JsonArray();
        for (T item : items) {
            a.add(el(map.apply(item)));
        }
        return a;
    }

    /** Money as the app shows it: two decimals. */
    static String yuan(double money) {
        return String.format(java.util.Locale.ROOT, "%.2f", money);
    }
}
