// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: its path and the fields of its query, form body or JSON body (later ones win). */
public final class Req {

    private final String path;
    private final Map<String, String> fields;
    private final String body;

    private Req(String path, Map<String, String> fields, String body) {
        this.path = path;
        this.fields = fields;
        this.body = body;
    }

    static Req read(String path, String rawQuery, String contentType, byte[] bytes) {
        Map<String, String> fields = new LinkedHashMap<>();
        decodeForm(rawQuery, fields);
        String body = new String(bytes, StandardCharsets.UTF_8);
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(trimmed).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonNull() ? null
                            : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: only the raw body is kept
            }
        } else if (contentType == null || contentType.contains("x-www-form-urlencoded")) {
            decodeForm(body, fields);
        }
        return new Req(path, fields, body);
    }

    private static void decodeForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public String path() {
        return path;
    }

    public String body() {
        return body;
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    public boolean has(String name) {
        String v = fields.get(name);
        return v != null && !v.isEmpty();
    }

    /** The field, or "" when missing. */
    public String str(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    public String str(String name, String fallback) {
        return has(name) ? fields.get(name) : fallback;
    }

    /** The field that must be there. */
    public String need(String name) throws ApiException {
        if (!has(name)) {
            throw ApiException.bad("missing " + name);
        }
        return fields.get(name);
    }

    public int num(String name, int fallback) {
        try {
            return has(name) ? Integer.parseInt(fields.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int needNum(String name) throws ApiException {
        try {
            return Integer.parseInt(need(name).trim());
        } catch (NumberFormatException e) {
            throw ApiException.bad(name + " is not a number");
        }
    }

    public double money(String name, double fallback) {
        try {
            return has(name) ? Double.parseDouble(fields.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
