// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static backend.Json.obj;

/**
 * The app's own splash-ad server (the amiibo SSP): the secret key, slot configs, ads (the bid
 * request comes AES-encrypted with that key, as the SDK's EncryptUtils does it), the track pixel
 * s.gif and the ad pictures. Ads and configs answer {"ret":0,...} as the SDK reads them; ret 40110
 * tells the SDK to fetch the key again.
 */
final class AmiiboRoutes {

    private static final int KEY_EXPIRED = 40110;
    /** When the server issued the apps' keys: the key's timestamp the SDK sends back as secret_ts. */
    private static final long KEY_ISSUED_AT = 1700000000000L;

    private AmiiboRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/secret", r -> obj("key", key(r.need("app_id")), "ts", KEY_ISSUED_AT));
        b.rawRoute("api/config", r -> {
            if (!keyMatches(r)) {
                return obj("ret", KEY_EXPIRED);
            }
            JsonArray pos = new JsonArray();
            pos.add(obj("id", s.adIds.get("splash"), "request_timeout", 3000, "report_timeout", 2000,
                    "is_hotspot", true, "is_safe_jump", true, "shakeable", true));
            return obj("ret", 0, "data", crypt(r, Cipher.ENCRYPT_MODE, obj("pos", pos).toString()));
        });
        b.rawRoute("api/v1", r -> {
            String request = keyMatches(r) ? crypt(r, Cipher.DECRYPT_MODE, r.str("content")) : null;
            if (request == null) {
                return obj("ret", KEY_EXPIRED);
            }
            // one ad per slot entry of the bid request (the SDK asks for at most two)
            Map<String, JsonArray> lists = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(request).getAsJsonObject().getAsJsonArray("pos")) {
                JsonObject p = e.getAsJsonObject();
                String id = p.get("id").getAsString();
                lists.computeIfAbsent(id, k -> new JsonArray()).add(ad(b, s, p.get("width").getAsInt(), p.get("height").getAsInt()));
            }
            JsonObject data = new JsonObject();
            for (Map.Entry<String, JsonArray> e : lists.entrySet()) {
                data.add(e.getKey(), obj("list", e.getValue()));
            }
            return obj("ret", 0, "request_id", String.valueOf(s.now()), "data", data);
        });
        // impression, click, win notice (GET with the link's fields), render and landing reports (form POST)
        b.route("s.gif", r -> {
            Map<String, String> report = new LinkedHashMap<>(r.fields());
            report.put("track", r.str("type", r.has("is_render") ? "render" : "landing"));
            s.adReports.add(report);
            return obj("count", s.adReports.size());
        });
        b.bytesRoute("amiibo/picture", r -> png(Math.max(1, Math.min(r.num("w", 360), 1080)),
                Math.max(1, Math.min(r.num("h", 640), 1920)), 0x3A7BD5));
    }

    private static JsonObject ad(Backend b, UserState s, int width, int height) {
        int n = Integer.parseInt(s.settings.getOrDefault("amiibo_imp", "0")) + 1;
        s.settings.put("amiibo_imp", String.valueOf(n));
        String imp = "imp-" + n;
        String base = b.baseUrl();
        JsonArray images = new JsonArray();
        images.add(base + "amiibo/picture?w=" + (width > 0 ? width : 360) + "&h=" + (height > 0 ? height : 640));
        return obj("ad_id", "ad-" + n, "template_id", "splash", "imp_id", imp, "price", 0,
                "title", "推荐", "brand", "推荐", "description", "", "icon_url", "", "button", "查看详情",
                "img_list", images,
                "impression_link", links(base + "s.gif?type=impression&imp_id=" + imp + "&price=__WIN_PRICE__"),
                "click_link", links(base + "s.gif?type=click&imp_id=" + imp + "&w=__WIDTH__&h=__HEIGHT__&x=__DOWN_X__&y=__DOWN_Y__"),
                "notice_link", links(base + "s.gif?type=win&imp_id=" + imp + "&price=__WIN_PRICE__"),
                "landing_page_link", base + "amiibo/landing?imp_id=" + imp, "deep_link", "");
    }

    private static JsonArray links(String url) {
        JsonArray a = new JsonArray();
        a.add(url);
        return a;
    }

    /** The secret of an app id: the same for every start of the server. */
    private static String key(String appId) {
        try {
            return md5("amiibo-key:" + appId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean keyMatches(Req r) {
        return r.has("app_id") && String.valueOf(KEY_ISSUED_AT).equals(r.str("secret_ts"));
    }

    /** AES/CBC with the key and iv the SDK derives from the secret and its timestamp; URL-safe Base64. */
    private static String crypt(Req r, int mode, String text) {
        try {
            String key = key(r.str("app_id"));
            String ts = String.valueOf(KEY_ISSUED_AT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(md5(key + ts).substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(md5(ts + key).substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getUrlEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
    }

    /** A PNG of one solid colour. */
    private static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int y = 0; y < height; y++) {
            deflater.setInput(row);
            while (!deflater.needsInput()) {
                pixels.write(buffer, 0, deflater.deflate(buffer));
            }
        }
        deflater.finish();
        while (!deflater.finished()) {
            pixels.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
