/*
 * Encrypts and decrypts with RSA keys given as Base64 text, splitting long data into blocks sized
 * to the key. The two public operations parse their key, derive a block size from its modulus and
 * pass through run. run feeds each block to one Cipher and joins the outputs.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with Base64 keys: X.509 public keys, PKCS#8 private keys. Texts are
 * UTF-8; cipher texts are Base64 without line breaks. Data longer than one block is processed in
 * blocks.
 */
public final class RsaUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    private static final int PADDING_BYTES = 11;

    private RsaUtil() {
    }

    public static PublicKey publicKey(String base64Key) throws Exception {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static PrivateKey privateKey(String base64Key) throws Exception {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    /** Encrypts the UTF-8 text with the public key; returns Base64. */
    public static String encryptByPublicKey(String data, String base64PublicKey) throws Exception {
        PublicKey key = publicKey(base64PublicKey);
        // Each plain-text block must fit the modulus minus the padding. A 2048-bit key allows 256
        // - 11 = 245 bytes, so 600 bytes go in as 245, 245 and 110 and come out as three 256-byte
        // blocks.
        int blockSize = modulusBytes(key) - PADDING_BYTES;
        byte[] out = run(Cipher.ENCRYPT_MODE, key, data.getBytes("UTF-8"), blockSize);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Decrypts Base64 cipher text made with the matching public key; returns the UTF-8 text. */
    public static String decryptByPrivateKey(String base64Data, String base64PrivateKey) throws Exception {
        PrivateKey key = privateKey(base64PrivateKey);
        // Every encrypted block is exactly one modulus long, so cipher text is read back in whole
        // modulus-sized blocks, matching what encryption wrote.
        byte[] out = run(Cipher.DECRYPT_MODE, key, Base64.decode(base64Data, Base64.DEFAULT), modulusBytes(key));
        return new String(out, "UTF-8");
    }

    private static int modulusBytes(Key key) {
        // Rounds the bit length up to whole bytes: 2048 bits give 256 and 1025 give 129.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] run(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal returns the cipher to its initialised state, so one instance serves every block
        // in turn.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            int length = Math.min(blockSize, input.length - offset);
            out.write(cipher.doFinal(input, offset, length));
        }
        return out.toByteArray();
    }
}
