/*
 * RC4 stream cipher. createState runs the key schedule into a 256-entry permutation, crypt XORs
 * data with the keystream drawn from it, and decrypt joins the two using a built-in key. Because
 * XOR undoes itself, crypt both encrypts and decrypts.
 */
package unnamed;

public class Rc4Cipher {

    public static class Rc4State {
        /**
         * counter and keyIndex keep the keystream positions between crypt calls, so reusing a
         * state carries on its stream.
         */
        public int counter;
        public int keyIndex;
        public int[] sBox = new int[256];
    }

    public static byte[] decrypt(byte[] encryptedData) {
        byte[] decryptedData = null;

        if (encryptedData != null) {
            // A new state for each call makes every buffer start from the beginning of the
            // keystream.
            Rc4State decryptState = Rc4Cipher.createState("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx" +
                    "92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtyb" +
                    "SdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6" +
                    "YNK");
            if (decryptState != null) {
                decryptedData = Rc4Cipher.crypt(encryptedData, decryptState);
            }
        }

        return decryptedData;
    }

    public static Rc4State createState(String key) {
        if (key == null) {
            return null;
        }

        // Create Rc4State.
        Rc4State state = new Rc4State();

        // Init sBox.
        for (int i = 0; i < 256; ++i) {
            state.sBox[i] = i;
        }
        state.counter = 0;
        state.keyIndex = 0;

        // Init index from key.
        int idx = 0;
        int j = 0;
        for (int i = 0; i < 256; ++i) {
            try {
                // The mod keeps j in 0..255 even for chars above 255. An empty key makes charAt
                // throw, and the catch then returns null.
                j = (key.charAt(idx) + state.sBox[i] + j) % 256;
                int tmp = state.sBox[j];
                state.sBox[j] = state.sBox[i];
                state.sBox[i] = tmp;

                idx = (idx + 1) % key.length();
            } catch (Exception e) {
                return null;
            }
        }

        return state;
    }

    /**
     * Works on the given array in place and returns that same array, moving the state forward.
     */
    public static byte[] crypt(byte[] data, Rc4State state) {
        if (data == null || state == null) {
            return null;
        }

        // Start crypt.
        int j = state.counter;
        int k = state.keyIndex;
        for (int i = 0; i < data.length; ++i) {
            j = (j + 1) % 256;
            k = (k + state.sBox[j]) % 256;
            int tmp = state.sBox[j];
            state.sBox[j] = state.sBox[k];
            state.sBox[k] = tmp;

            // The output byte is the S-box entry at the sum of the two swapped entries, taken mod
            // 256.
            int t = (state.sBox[j] + state.sBox[k]) % 256;
            data[i] = (byte) (data[i] ^ state.sBox[t]);
        }
        state.counter = j;
        state.keyIndex = k;

        return data;
    }
}
