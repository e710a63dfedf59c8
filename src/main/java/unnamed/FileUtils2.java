/*
 * Reads a text file under a directory into one String, decoding it as UTF-8.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils2 {
    // Lines are joined without separators; returns null if the file does not exist.
    public static String readFileText(String directory, String fileName) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            File file = new File(directory, fileName);
            // Only a missing file gives null. A file that exists but cannot be opened raises an
            // IOException that is caught, so the result is an empty string.
            if (!file.exists()) {
                return null;
            }

            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), "UTF-8"));

            String line;
            // readLine strips \n, \r and \r\n alike, so "a\r\nb\n" yields "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException ignored) {
            // Return whatever was read so far.
        } finally {
            // Close failures are swallowed so that the text already read is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }

        return builder.toString();
    }
}
