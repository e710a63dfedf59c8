// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/** Request signing: salt, nonce, signature and digests. */
public final class SignUtils {

    /** Key used when no partner key applies. */
    public static final String DEFAULT_SECURE_KEY = "dpsdk_default_key";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private SignUtils() {
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    public static String generateSalt() {
        return randomHex(8);
    }

    public static String generateNonce() {
        return randomHex(16);
    }

    /** SHA-1 over the parts sorted and joined, as hex. */
    public static String generateSignature(String... parts) {
        String[] sorted = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            sorted[i] = parts[i] == null ? "" : parts[i];
        }
        Arrays.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String p : sorted) {
            sb.append(p);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return hex(md.digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The cipher key for a six-character serial: md5 of the serial joined with the default key. */
    public static String deriveKey(String serial) {
        return md5(serial + DEFAULT_SECURE_KEY);
    }
}
