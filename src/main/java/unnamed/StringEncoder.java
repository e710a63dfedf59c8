package unnamed;

import android.util.Base64;

public class StringEncoder {
    //转化
    public String encodeBytes(byte[] bytes) {
        // Flag 2 is applied to the Base64 step before the string is passed on.
        String s = Base64.encodeToString(bytes, 2);
        return EncodeUtil.encode(s);
    }
    //转化
    public String encode(String value) {
        return EncodeUtil.encode(value);
    }
    public String hash(String value) {
        return EncodeUtil.hash(value);
    }
}
