/*
 * Builds and reads a versioned request string: a query string of feed parameters is run through
 * u1637.ᘷ with a key derived from a six-character nonce, Base64-encoded and prefixed by a plain
 * header. buildApiParams produces it through buildV0Params. decodeData checks the version field
 * and hands version 0 to parseV0, which checks the header timestamp and reverses the steps.
 * parseFeedItems runs decodeData and turns the result into ContentItem objects. parseV0 slices the
 * header at fixed offsets that match the layout buildV0Params writes, so the two must change
 * together.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ApiParams {

    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ApiParams instance;

    private ApiParams() {
    }

    public static ApiParams getInstance() {
        if (instance == null) {
            synchronized (ApiParams.class) {
                if (instance == null) instance = new ApiParams();
            }
        }
        return instance;
    }

    private String parseV0(String data) {
        try {
            // The first two characters give the header length without themselves, and headLen adds
            // them back. Example: a 4-character partner id gives a head of 2+6+4+10 = 22
            // characters, prefix "22", headLen 24, the nonce at 4..10 and the timestamp at 14..24.
            int hLen = parseIntOrDefault(data.substring(0, 2), 0);
            int headLen = hLen + 2;
            String head = data.substring(0, headLen);
            // skip 4, 10 -> xSn(key for encrypt)
            String xSn = head.substring(4, 10);
            // skip headLen - 10, 10 -> timestamp end(end 10 char)
            String tsString = head.substring(headLen - 10);
            // The timestamp is in epoch seconds. One that fails to parse as an int becomes 0 and
            // so counts as expired.
            long ts = parseIntOrDefault(tsString, 0);
            long now = System.currentTimeMillis() / 1000;
            if (now > ts) {
                LG.d("ApiParamsUtil", "parse v0 expire data: " + ts);
                return null;
            }
            String encBody = data.substring(headLen);
            // The body is Base64-decoded and passed to u1637.ᚈ with the key derived from the same
            // nonce; the bytes are read with the platform charset. Any failure is logged and
            // yields null.
            byte[] bytes = com.bytedance.sdk.dp.utils.u1637.ᚈ(Base64.decode(encBody.getBytes(), Base64.DEFAULT),
                    com.bytedance.sdk.dp.utils.SignUtils.deriveKey(xSn));
            String body = new String(bytes);
            return body;
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "parse v0 error: ", e);
        }
        return null;
    }

    /**
     * 构建参数
     *
     * @param request 请求场景
     */
    private String buildV0Params(DPApiScene request) {
        try {
            // When the scene is API_STREAM, awake_type is added; every other scene produces the
            // same parameter set.
            Map<String, String> params = FeedApi.getInstance().buildParams(null);
            if (request == DPApiScene.API_STREAM) {
                params.put("awake_type", DPApiScene.API_STREAM.getScene());
            }
            StringBuilder sb = new StringBuilder();
            // Joins entries as name=value&, skipping empty names and appending values unescaped.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String name = entry.getKey();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                sb.append(name);
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            if (sb.length() <= 0) {
                LG.d("ApiParamsUtil", "params v0 is null");
                return null;
            }
            sb.deleteCharAt(sb.length() - 1);
            String plainText = sb.toString();
            String pVN = formatZeroPadded(0, 2);
            String xSn = com.bytedance.sdk.dp.utils.SignUtils.generateNonce().substring(0, 6);
            String xSi = DevInfo.sPartner;
            long now = System.currentTimeMillis() / 1000;
            String ts = String.valueOf(now);
            // The header is version "00", six nonce characters, the partner id and the current
            // epoch seconds. Its length is written in front and must be two digits for parseV0 to
            // read it back.
            String head = pVN + xSn + xSi + ts;
            String xHn = String.valueOf(head.length());
            String headStr = pVN + xSn + xSi + ts;
            // encrypt plain text
            byte[] bytes = com.bytedance.sdk.dp.utils.u1637.ᘷ(plainText, com.bytedance.sdk.dp.utils.SignUtils.deriveKey(xSn));
            String body = Base64.encodeToString(bytes, Base64.DEFAULT);
            String data = xHn + headStr + body;
            return data;
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "params v0 error: ", e);
        }
        return null;
    }

    private int parseIntOrDefault(String val, int def) {
        try {
            return Integer.parseInt(val);
        } catch (Throwable ignored) {
        }
        return def;
    }

    private String formatZeroPadded(int number, int width) {
        String format = "%0" + width + "d";
        return String.format(Locale.ROOT, format, number);
    }


    public String buildApiParams(@Nullable DPApiScene request) {
        if (request == null) {
            request = DPApiScene.WINDOW;
        }
        return buildV0Params(request);
    }

    public List<ContentItem> parseFeedItems(String data) {
        try {
            String body = decodeData(data);
            JSONObject json = JSON.build(body);
            if (json != null && json.length() > 0) {
                FeedResponse feedResult = CommonParams.parseResponse(json);
                // A failed response code is logged and returns null, as do empty or unparsable
                // JSON and any thrown error.
                if (!feedResult.isSuccess()) {
                    LG.d("ApiParamsUtil", "parse rsp error: " + feedResult.getReturnCode() + ", " + feedResult.getMessage());
                    return null;
                }
                LG.d("ApiParamsUtil", "parse result: " + feedResult.getItems());
                if (feedResult.getItems() != null && !feedResult.getItems().isEmpty()) {
                    // Every non-null item is marked watched before the list, which may itself be
                    // null, is returned.
                    for (ContentItem item : feedResult.getItems()) {
                        if (item != null) {
                            item.setWatched(true);
                        }
                    }
                }
                return feedResult.getItems();
            }
            LG.d("ApiParamsUtil", "parse json is null");
            return null;
        } catch (Throwable e) {
            LG.d("ApiParamsUtil", "parse feed error: ", e);
            return null;
        }
    }

    /**
     * @return String 如果是自有协议，解码后，返回解密的字符串；否则，返回 null
     */
    public String decodeData(String data) {
        // Strings under 20 characters are rejected before the fixed-offset reads. Characters 2..4
        // hold the version, and non-numeric text there also parses as 0 and goes to parseV0.
        if (TextUtils.isEmpty(data) || data.length() < 20) {
            LG.d("ApiParamsUtil", "parse api data error, data not valid");
            return null;
        }
        if (parseIntOrDefault(data.substring(2, 4), 0) == 0) {
            return parseV0(data);
        }
        return null;
    }



}
