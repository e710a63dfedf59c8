/*
 * 3DES in CBC mode with PKCS5 padding. encrypt and decrypt build a key from the key string's bytes
 * and an IV from IvUtils.buildIv, then run the cipher once; the string helpers wrap them in
 * Base64. Every method swallows exceptions and returns null on failure, so callers must check for
 * null.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description 3DES加密工具类
 */
public class TripleDesCrypto {
    /**
     * Public and not final, so reassigning it changes the mode for both encryption and decryption.
     */
    public static String transformation = "DESede/CBC/PKCS5Padding";//加密模式;

    // Encrypt using 3DES block cipher
    public static byte[] encrypt(String key, byte[] dataBytes, String ivKey) {
        byte[] encryptedBytes = null;
        // getBytes uses the platform default charset; if init rejects the resulting key length for
        // DESede, the method returns null.
        try {
            // Grab the key bytes
            byte[] keyBytes = key.getBytes();

            // Add SecretKey specs

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DESede");

            // Init a cipher
            Cipher cipher = Cipher.getInstance(transformation);

            // Add Initialisation Vector
            IvParameterSpec iv = new IvParameterSpec(IvUtils.buildIv(cipher, ivKey));

            // The output decrypts only with the same key and ivKey, because the IV is derived from
            // ivKey.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, iv);

            // Encrypt the data
            encryptedBytes = cipher.doFinal(dataBytes);

        } catch (Exception e) {
        }
        return encryptedBytes;
    }

    // Decrypt using 3DES block cipher
    public static byte[] decrypt(String key, byte[] dataBytes, String ivKey) {
        byte[] decryptedBytes = null;
        try {
            // Grab the key bytes
            byte[] keyBytes = key.getBytes();

            // Add SecretKey specs
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DESede");

            // Init a cipher
            Cipher cipher = Cipher.getInstance(transformation);

            // Add Initialisation Vector
            IvParameterSpec iv = new IvParameterSpec(IvUtils.buildIv(cipher, ivKey));

            //Initialise the Cipher
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, iv);

            // Decrypt the data
            decryptedBytes = cipher.doFinal(dataBytes);

        } catch (Exception e) {
        }
        return decryptedBytes;
    }

    public static String decryptToString(String key, String data, String ivKey) {
        String result = null;
        try {
            byte[] decryptData = decrypt(key, Base64Codec.decode(data), ivKey);
            // If decrypt returned null, this constructor throws and the catch turns that into a
            // null result; the bytes are decoded with the default charset.
            result = new String(decryptData);
        } catch (Exception e) {
        }
        return result;
    }

    public static String encryptToString(String key, String data, String ivKey) {
        String result = null;
        try {
            result = Base64Codec.encode(encrypt(key, data.getBytes(), ivKey));
        } catch (Exception e) {
        }
        return result;
    }
}
