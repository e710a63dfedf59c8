/*
 * Static file helpers: a recursive listing, a whole-file read and an overwriting write. Each
 * reports failure as an empty list, null or false instead of throwing, and I/O errors are logged
 * under the Papm.FileUtils tag.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the crash reporter.
 */
public class FileUtils {

    /**
     * Paths of all files under the directory, sub-directories included; empty when the directory
     * does not exist.
     */
    public static List<String> listFiles(File dir) {
        List<String> result = new ArrayList<>();
        collect(dir, result);
        return result;
    }

    /**
     * Depth-first walk: a file adds its path and a directory recurses into its children; a missing
     * file, or a directory whose listFiles returns null, adds nothing.
     */
    private static void collect(File file, List<String> result) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            result.add(file.getPath());
            return;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            collect(child, result);
        }
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Pre-sizes the buffer to the file length, at least 32 bytes, but the loop still reads
            // to the end of the stream; e.g. an empty file gets a 32-byte buffer and returns a
            // zero-length array.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.w("Papm.FileUtils", "read failed: " + file, e);
            return null;
        } finally {
            // Runs on success and on failure; in is still null when opening the FileInputStream
            // throws.
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Replaces the file's content, creating its directory if needed. False on any failure.
     */
    public static boolean writeBytes(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directory still cannot be made, opening the stream below throws an
            // IOException and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // The append flag false truncates any existing content before the write.
            out = new FileOutputStream(file, false);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.w("Papm.FileUtils", "write failed: " + file, e);
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
