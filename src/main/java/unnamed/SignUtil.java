/*
 * Builds the canonical parameter string and signs it with an RSA private key parsed by RsaUtil.
 * sign uses content, and content is public, so the signed text can also be rebuilt on its own.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures: SHA256withRSA over the parameters as {@code key=value} pairs in key order,
 * joined with "&", leaving out empty values and the "sign" entry itself.
 */
public final class SignUtil {

    private SignUtil() {
    }

    /** The text that is signed, e.g. {@code a=1&b=2}. */
    public static String content(TreeMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Skips the sign entry and null or empty values, so {b=2, a=1, sign=x, c=""} gives
            // a=1&b=2 in the TreeMap's case-sensitive key order. Keys and values are appended as
            // they are, with no URL encoding.
            if ("sign".equals(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /** Signs the parameters with the Base64 PKCS#8 private key; returns Base64 without breaks. */
    public static String sign(TreeMap<String, String> params, String base64PrivateKey) throws Exception {
        PrivateKey key = RsaUtil.privateKey(base64PrivateKey);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        // The UTF-8 bytes of content are what gets signed, so both sides must build the same
        // string.
        signature.update(content(params).getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
