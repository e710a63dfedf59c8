/*
 * Lenient integer parsing that falls back to a default instead of throwing.
 */
package unnamed;

public class NumberUtil {
    /**
     * 将字符串转换为整数，解析失败，则返回默认值
     */
    public static int parseIntOrDefault(String number, int def) {
        int ret = def;
        if (number == null || number.length() == 0) {
            return ret;
        }
        try {
            boolean isHex = false;
            // Only a lowercase 0x prefix means hex; it parses as a long and keeps the low 32 bits,
            // so "0xFFFFFFFF" gives -1, while "0X10" fails and returns the default.
            if (number.startsWith("0x")) {
                isHex = true;
                number = number.substring(2);
            }
            if (isHex) {
                ret = (int) Long.parseLong(number, 16);
            } else {
                ret = Integer.parseInt(number);
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 将字符串转换为整数，解析失败，则返回0
     */
    public static int parseIntOrZero(String number) {
        return NumberUtil.parseIntOrDefault(number, 0);
    }
}
