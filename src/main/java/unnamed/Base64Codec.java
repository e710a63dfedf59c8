/*
 * Converts between byte arrays and standard Base64 text using two lookup tables that the static
 * initializer fills once. encodeTable maps each 6-bit value to its character. decodeTable maps
 * character codes below 128 back to 6-bit values, with -1 for every other character. encode packs
 * each 3 input bytes into 4 characters and pads a 1- or 2-byte tail with '='. decode first
 * compacts out spaces, tabs and line breaks, then requires a multiple of four characters, decodes
 * the full groups, and handles the last group on its own because only it may carry padding;
 * malformed input makes decode return null rather than throw.
 */
package unnamed;

/**
 * Base64编解码
 */
public final class Base64Codec {
    
    /**
     * Indexed by character code, with -1 marking a character outside the alphabet; callers must
     * check that the code is below 128 before indexing, as isValidBase64Char does.
     */
    public static final byte[] decodeTable = new byte[128];
    public static final char[] encodeTable = new char[64];
    
    static {

        // Every entry starts as invalid and the loops below overwrite only the 64 alphabet
        // characters, so '=' and whitespace stay at -1.
        for (int i = 0; i < 128; i++)
            decodeTable[i] = -1;

        for (int i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte)(i - 'A');

        for (int i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte)((i - 'a') + 26);

        for (int i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte)((i - '0') + 52);

        // The codes of '+' and '/' map to 62 and 63, mirroring encodeTable[62] and
        // encodeTable[63].
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (int upper = 0; upper <= 25; upper++)
            encodeTable[upper] = (char)('A' + upper);

        int tableIndex = 26;
        for (int lower = 0; tableIndex <= 51; lower++) {
            encodeTable[tableIndex] = (char)('a' + lower);
            tableIndex++;
        }
        tableIndex = 52;
        for (int digit = 0; tableIndex <= 61; digit++) {
            encodeTable[tableIndex] = (char)('0' + digit);
            tableIndex++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
    
    public static byte[] decode(String encoded) {
        if (encoded == null)
            return null;
        // toCharArray yields a fresh array, so stripWhitespace can compact it in place without
        // touching the caller's string.
        char characters[] = encoded.toCharArray();
        int length = stripWhitespace(characters);
        // Only non-whitespace characters are counted: "TWE=\n" strips to 4 and passes, while "TWE"
        // gives 3 and returns null.
        if (length % 4 != 0)
            return null;
        int quadCount = length / 4;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (quadCount == 0)
            return new byte[0];
        int outIndex = 0;
        // Sized for a full final group; a padded final group instead copies the result into a
        // shorter array below.
        byte decoded[] = new byte[quadCount * 3];
        int inIndex = 0;
        // Stops one group short so that the final group, which may end in '=', is checked after
        // the loop.
        for (int quad = 0; quad < quadCount - 1; quad++) {
            if (!isValidBase64Char(characters[inIndex]))
                return null;
            if (!isValidBase64Char(characters[inIndex + 1]))
                return null;
            if (!isValidBase64Char(characters[inIndex + 2]))
                return null;
            if (!isValidBase64Char(characters[inIndex + 3]))
                return null;
            byte b1 = decodeTable[characters[inIndex]];
            byte b2 = decodeTable[characters[inIndex + 1]];
            byte b3 = decodeTable[characters[inIndex + 2]];
            byte b4 = decodeTable[characters[inIndex + 3]];
            // Four 6-bit values form three bytes; for example, b1=19 and b2=22 give 19<<2 | 22>>4
            // = 76 | 1 = 77.
            decoded[outIndex++] = (byte)(b1 << 2 | b2 >> 4);
            decoded[outIndex++] = (byte)((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            decoded[outIndex++] = (byte)(b3 << 6 | b4);
            inIndex += 4;
        }

        // the last quad may carry '=' padding
        if (!isValidBase64Char(characters[inIndex]))
            return null;
        if (!isValidBase64Char(characters[inIndex + 1]))
            return null;
        byte first = decodeTable[characters[inIndex]];
        byte second = decodeTable[characters[inIndex + 1]];
        if (!isValidBase64Char(characters[inIndex + 2]) || !isValidBase64Char(characters[inIndex + 3])) {
            if (isPadding(characters[inIndex + 2]) && isPadding(characters[inIndex + 3])) {
                // With "==" only the top 2 bits of the second value are data, so nonzero low 4
                // bits are rejected. For example, in "TQ==" Q is 16 and 16 & 0xf = 0, giving the
                // byte 19<<2 | 16>>4 = 77.
                if ((second & 0xf) != 0)
                    return null;
                byte oneByteTail[] = new byte[(quadCount - 1) * 3 + 1];
                System.arraycopy(decoded, 0, oneByteTail, 0, (quadCount - 1) * 3);
                oneByteTail[outIndex] = (byte)(first << 2 | second >> 4);
                return oneByteTail;
            }
            // A single '=' leaves 16 data bits, so the low 2 bits of the third value must be zero.
            // For example, "TWE=" gives T=19, W=22, E=4, which yields the bytes 77 and (22 &
            // 0xf)<<4 | 4>>2 = 97.
            if (isValidBase64Char(characters[inIndex + 2]) && isPadding(characters[inIndex + 3])) {
                byte third = decodeTable[characters[inIndex + 2]];
                if ((third & 3) != 0)
                    return null;
                byte twoByteTail[] = new byte[(quadCount - 1) * 3 + 2];
                System.arraycopy(decoded, 0, twoByteTail, 0, (quadCount - 1) * 3);
                twoByteTail[outIndex++] = (byte)(first << 2 | second >> 4);
                twoByteTail[outIndex] = (byte)((third >> 2 & 0xf) | (second & 0xf) << 4);
                return twoByteTail;
            } else {
                // Covers '=' followed by a non-padding character, and any other invalid character
                // in the last two positions.
                return null;
            }
        } else {
            byte third = decodeTable[characters[inIndex + 2]];
            byte fourth = decodeTable[characters[inIndex + 3]];
            decoded[outIndex++] = (byte)(first << 2 | second >> 4);
            decoded[outIndex++] = (byte)((second & 0xf) << 4 | third >> 2 & 0xf);
            decoded[outIndex++] = (byte)(fourth | third << 6);
            return decoded;
        }
    }
    
    public static boolean isValidBase64Char(char c) {
        // The range is checked first so that the table lookup never indexes past 127.
        return c < '\200' && decodeTable[c] != -1;
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
    
    public static int stripWhitespace(char[] chars) {
        if (chars == null)
            return 0;
        int count = 0;
        // Two-pointer compaction: count trails index and only non-whitespace characters are copied
        // forward, while entries past count keep their old values.
        for (int index = 0, length = chars.length; index < length; index++)
            if (!isWhitespace(chars[index]))
                chars[count++] = chars[index];

        return count;

    }
    
    public static String encode(byte[] data) {
        if (data == null)
            return null;
        int bitCount = data.length * 8;
        if (bitCount == 0)
            return "";
        // The input length decides the tail, since remainderBits is 0, 8 or 16. For example, 4
        // bytes give 32 bits, which is one full triplet plus an 8-bit tail, so 8 output
        // characters.
        int remainderBits = bitCount % 24;
        int tripletCount = bitCount / 24;
        char encoded[] = new char[(remainderBits == 0 ? 4 * tripletCount : 4 * (tripletCount + 1))];
        int outIndex = 0;
        int inIndex = 0;
        for (int triplet = 0; triplet < tripletCount; triplet++) {
            byte b1 = data[inIndex++];
            byte b2 = data[inIndex++];
            byte b3 = data[inIndex++];
            byte lowNibble2 = (byte)(b2 & 0xf);
            byte lowBits1 = (byte)(b1 & 3);
            // shifts of negative bytes are corrected so no sign bits remain
            byte high1 = (byte)((b1 & 0xffffff80) != 0 ? b1 >> 2 ^ 0xffffffc0 : b1 >> 2);
            byte high2 = (byte)((b2 & 0xffffff80) != 0 ? b2 >> 4 ^ 0xfffffff0 : b2 >> 4);
            byte high3 = (byte)((b3 & 0xffffff80) != 0 ? b3 >> 6 ^ 0xfffffffc : b3 >> 6);
            encoded[outIndex++] = encodeTable[high1];
            // Joins the 2 low bits of b1 with the top 4 bits of b2 to form the second 6-bit index.
            encoded[outIndex++] = encodeTable[high2 | lowBits1 << 4];
            encoded[outIndex++] = encodeTable[high3 | lowNibble2 << 2];
            // Masking with 0x3f keeps only the low 6 bits, so this index needs no sign correction.
            encoded[outIndex++] = encodeTable[b3 & 0x3f];
        }

        if (remainderBits == 8) {
            byte b1 = data[inIndex];
            byte lowBits1 = (byte)(b1 & 3);
            byte high1 = (byte)((b1 & 0xffffff80) != 0 ? b1 >> 2 ^ 0xffffffc0 : b1 >> 2);
            encoded[outIndex++] = encodeTable[high1];
            // The two leftover bits of a lone tail byte fill the top of an index whose low 4 bits
            // are zero, and two '=' then mark the 8-bit tail.
            encoded[outIndex++] = encodeTable[lowBits1 << 4];
            encoded[outIndex++] = '=';
            encoded[outIndex++] = '=';
        } else if (remainderBits == 16) {
            byte b1 = data[inIndex];
            byte b2 = data[inIndex + 1];
            byte lowNibble2 = (byte)(b2 & 0xf);
            byte lowBits1 = (byte)(b1 & 3);
            byte high1 = (byte)((b1 & 0xffffff80) != 0 ? b1 >> 2 ^ 0xffffffc0 : b1 >> 2);
            byte high2 = (byte)((b2 & 0xffffff80) != 0 ? b2 >> 4 ^ 0xfffffff0 : b2 >> 4);
            encoded[outIndex++] = encodeTable[high1];
            encoded[outIndex++] = encodeTable[high2 | lowBits1 << 4];
            // The low 4 bits of b2 shifted left by 2 leave a zero low pair, and one '=' then marks
            // the 16-bit tail.
            encoded[outIndex++] = encodeTable[lowNibble2 << 2];
            encoded[outIndex++] = '=';
        }
        return new String(encoded);
    }
}
