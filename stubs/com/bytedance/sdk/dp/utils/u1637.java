// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC over a 32-character key: first half is the key, second half the IV. */
public final class u1637 {

    private u1637() {
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        String k = key == null ? "" : key;
        while (k.length() < 32) {
            k = k + "0";
        }
        byte[] all = k.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec spec = new SecretKeySpec(all, 0, 16, "AES");
        IvParameterSpec iv = new IvParameterSpec(all, 16, 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, spec, iv);
        return c;
    }

    /** Encrypts text. */
    public static byte[] ᘷ(String plain, String key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** Decrypts bytes made by the method above. */
    public static byte[] ᚈ(byte[] data, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }
}
