/*
 * Computes an HMAC-SHA256 of a message and returns it as lowercase hex.
 */
package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
    public static String hmacSha256(String message, String secret) {
        String hash = "";
        // Both strings are encoded with the platform default charset. Any exception, including a
        // null message or secret, leaves the result as the empty string.
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] bytes = sha256_HMAC.doFinal(message.getBytes());
            hash = bytesToHex(bytes);
        } catch (Exception e) {
        }
        return hash;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hash = new StringBuilder();
        String stmp;
        for (int n = 0; bytes != null && n < bytes.length; n++) {
            stmp = Integer.toHexString(bytes[n] & 0XFF);
            // Pads single-digit values: byte 0x0A gives "a", which becomes "0a", while -1 masked
            // to 255 gives "ff". A null array yields "".
            if (stmp.length() == 1) {
                hash.append('0');
            }
            hash.append(stmp);
        }
        return hash.toString().toLowerCase();
    }
}
