/*
 * Static encoding helpers with no state: URL encoding and decoding in UTF-8, and an MD5 hex
 * digest. All three treat null as the empty string. Each turns the checked exceptions of the JDK
 * calls into IllegalStateException; UTF-8 and MD5 are both required on every Java platform.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Text encoding of request payloads: URL encoding in UTF-8 (so that any text survives the AES
 * layer as ASCII) and an MD5 digest.
 */
public final class EncodeUtil {

    private EncodeUtil() {
    }

    /** URL-encodes the text in UTF-8; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form-style encoding: a space becomes "+", not "%20", e.g. "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Undoes {@link #encode(String)}; null gives "". */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Turns "+" back into a space, so decode(encode(s)) returns s. A malformed escape such
            // as "%zz" makes URLDecoder throw IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex MD5 of the UTF-8 bytes; null gives the digest of "". */
    public static String hash(String value) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((value == null ? "" : value).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints a negative byte as its unsigned
                // value, e.g. -1 gives "ff", so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
