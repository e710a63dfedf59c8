/*
 * Holds static settings for the Alipay mobile gateway: a Base64 public key, the gateway address
 * and a debug flag. The fields are non-final, so any code can reassign them at runtime.
 */
package unnamed;

public class AlipayConfig {
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3" +
            "NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+" +
            "19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2v" +
            "FlVGXjnuLs+FI2hg4QIDAQAB";

    public static String GATEWAY_URL = "https://mobilegw.alipay.com/mgw.htm";

    public static boolean debugEnabled = false;
}
