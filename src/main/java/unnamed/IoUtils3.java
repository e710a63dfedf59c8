/*
 * Static file and stream helpers: making a directory, closing without throwing, copying a stream
 * in 4 KB chunks, deleting recursively, and converting between objects and bytes with Java
 * serialization. readAllBytes builds on copyStream. The two serialization methods close their
 * streams through closeQuietly, so close errors are logged through DebugLog instead of thrown.
 * Failures in serialize and deserialize come back as null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class IoUtils3 {

    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     * A regular file at the path is deleted first so mkdirs can put a directory there. The method
     * returns true for an existing directory; otherwise it returns the result of mkdirs, which is
     * false when creation fails.
     */
    public static boolean ensureDirectory(File file) {
        if(file.exists()){
            if(file.isDirectory()){
                return true;
            }else {
                file.delete();
            }
        }
        return file.mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        if(closeable == null) {
            return;
        }
        // An error from close is logged and swallowed, so a finally block calling this cannot
        // replace an exception already in flight.
        try {
            closeable.close();
        } catch (Exception e) {
            DebugLog.printThrowable(e);
        }
    }

    /**
     * The input stream is read to its end but not closed, so the caller still owns it.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        copyStream(inputStream, arrayOutputStream);
        arrayOutputStream.close();
        return arrayOutputStream.toByteArray();
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        // read returns -1 only at the end of the stream, and only the bytes actually read are
        // written. For example, 10,000 bytes are copied as 4096, 4096 and 1808.
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
    }

    /**
     * Children are deleted before their directory, because a directory that still has entries
     * cannot be removed. The result is true on every path, whether or not each delete succeeded.
     */
    public static boolean deleteRecursively(File file) {
        if(file == null) {
            return true;
        }
        if(!file.exists()){
            return true;
        }
        if (file.isFile()) {
            file.delete();
        }else  if (file.isDirectory()) {
            File[] files = file.listFiles();
            if(files != null) {
                for(File f : files) {
                    deleteRecursively(f);
                }
            }
            file.delete();
        }
        return true;
    }

    /**
     * null input, corrupt bytes or an unknown class all give null; a stored null object also gives
     * null, so callers cannot tell these cases apart.
     */
    public static Object deserialize(byte[] cacheData) {
        if(cacheData == null) {
            return null;
        }
        ByteArrayInputStream bais = null;
        ObjectInputStream oos = null;
        try {
            bais = new ByteArrayInputStream(cacheData);
            oos = new ObjectInputStream(bais);
            return oos.readObject();
        } catch (Exception e) {
            DebugLog.printThrowable(e);
            return null;
        } finally {
            closeQuietly(oos);
            closeQuietly(bais);
        }
    }

    public static byte[] serialize(Object data) {
        ByteArrayOutputStream bais = null;
        ObjectOutputStream oos= null;
        try {
            bais = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bais);
            oos.writeObject(data);
            // Flushing pushes the stream's buffered block data into the byte array before
            // toByteArray reads it.
            oos.flush();
            return bais.toByteArray();
        } catch (IOException e) {
            DebugLog.printThrowable(e);
            return null;
        } finally {
            closeQuietly(oos);
            closeQuietly(bais);
        }
    }
}
