/*
 * buildIv takes the IV length from the cipher, so the IV matches whatever block size the cipher
 * reports.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Initialisation vectors for block ciphers.
 */
public final class IvUtils {

    /**
     * The key's UTF-8 bytes cut or zero-padded to the cipher's block size (8 bytes for 3DES).
     */
    public static byte[] buildIv(Cipher cipher, String ivKey) {
        // Arrays.copyOf truncates longer input and pads shorter input with zero bytes; e.g. a
        // 5-byte key gives those 5 bytes plus 3 zeros for an 8-byte block.
        return Arrays.copyOf(ivKey.getBytes(StandardCharsets.UTF_8), cipher.getBlockSize());
    }
}
