package unnamed;

import android.util.Base64;

public class StringEncoder {
    //转化
    public String encodeBytes(byte[] bytes) {
        // The Base64 step writes no line breaks (NO_WRAP) before the string is passed on.
        String s = Base64.encodeToString(bytes, Base64.NO_WRAP);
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
