/*
 * Builds strings from a 62-character alphabet, drawing each character with one shared
 * SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Random strings for one-off keys.
 */
public final class RandomUtil {

    private static final String ALPHANUMERIC =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    /** A string of the given length of letters and digits, e.g. a 16 character AES key. */
    public static String randomString(int length) {
        // Math.max stops a negative length from failing the StringBuilder; a zero or negative
        // length returns "".
        StringBuilder builder = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            // nextInt(62) is uniform, so each character adds about 5.95 bits and 16 characters
            // give about 95 bits.
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }
}
