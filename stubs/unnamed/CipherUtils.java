// Stand-in for the Alipay security SDK's local cipher (not served here): AES through AesUtil, under a
// key made for this process (the SDK's own key is not had).
package unnamed;

import java.security.SecureRandom;

public final class CipherUtils {

    private static String key;

    private CipherUtils() {
    }

    public static synchronized String getKey() {
        if (key == null) {
            StringBuilder hex = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                hex.append(Integer.toHexString(random.nextInt(16)));
            }
            key = hex.toString();
        }
        return key;
    }

    public static String encrypt(String key, String value) throws Exception {
        return AesUtil.encryptToBase64(value, key);
    }
}
