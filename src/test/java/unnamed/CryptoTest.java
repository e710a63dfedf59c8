/*
 * Checks the app's RC4, AES and Base64 helpers against fixed expected output and against the JDK's
 * own javax.crypto and java.util.Base64.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pelletia.app.AppHost;

@RunWith(AppHost.class)
public class CryptoTest {

    @Test
    public void rc4MatchesTheKnownVectorAndRoundTrips() {
        byte[] data = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        // crypt changes the array in place; a second pass with a fresh state from the same key
        // restores the text, since RC4 XORs in the same keystream both times.
        Rc4Cipher.crypt(data, Rc4Cipher.createState("Key"));
        assertEquals("bbf316e8d940af0ad3", hex(data));
        Rc4Cipher.crypt(data, Rc4Cipher.createState("Key"));
        assertEquals("Plaintext", new String(data, StandardCharsets.US_ASCII));
        // A null key yields no state.
        assertNull(Rc4Cipher.createState(null));
    }

    @Test
    public void aesEncryptsWithEcbPkcs5UnderTheGivenKey() throws Exception {
        String key = "0123456789abcdef";
        String encrypted = AesUtil.encryptToBase64("走路 steps=100", key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        // The MIME decoder skips line separators, so the check holds whether or not
        // encryptToBase64 wraps its output; the 16-byte key gives AES-128.
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted));
        assertEquals("走路 steps=100", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void base64CodecAgreesWithTheJdkAndRejectsBadInput() {
        // Inputs of 0 to 4 bytes cover every padding case (one byte, for example, ends in two =
        // signs), and the three CJK characters give 9 UTF-8 bytes.
        for (String s : new String[] {"", "a", "ab", "abc", "abcd", "走路赚"}) {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            String encoded = Base64Codec.encode(bytes);
            assertEquals(Base64.getEncoder().encodeToString(bytes), encoded);
            assertArrayEquals(bytes, Base64Codec.decode(encoded));
        }
        // Three characters are not a whole 4-character group, and $ is outside the alphabet; both
        // decode to null.
        assertNull(Base64Codec.decode("abc"));
        assertNull(Base64Codec.decode("ab$d"));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x formats a Byte unsigned, so -1 prints as ff: always two digits per byte.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
