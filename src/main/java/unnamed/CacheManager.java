/*
 * Process-wide disk cache of image bytes keyed by URL. getInstance gives the single instance, init
 * sets its directory, and get and put map a URL to a file named by its MD5. Until init runs, get
 * returns null and put does nothing.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Disk cache of ad images, one file per image URL (named by the URL's MD5) under the app cache
 * directory. init must run first; before that nothing is cached.
 */
public class CacheManager {

    private static volatile CacheManager instance;
    private File cacheDir;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        // This is double-checked locking, and the field is volatile so another thread never sees a
        // half-built instance.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        File dir = new File(context.getCacheDir(), "amiibo_image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    /**
     * The cached file of the URL, or null when not cached (or not initialized).
     */
    public File get(String url) {
        if (cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, DiagnosticUtils.md5(url));
        // An empty file counts as not cached, so a zero-length leftover is never returned.
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Stores the bytes for the URL; written to a temp file first so a reader never sees half a
     * file.
     */
    public void put(String url, byte[] data) {
        if (cacheDir == null || data == null || data.length == 0) {
            return;
        }
        File target = new File(cacheDir, DiagnosticUtils.md5(url));
        File temp = new File(cacheDir, target.getName() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            out.write(data);
            out.flush();
            out.close();
            // Set to null after close so the finally block does not close the stream a second
            // time.
            out = null;
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (IOException e) {
            DebugLogger.logException(e);
            temp.delete();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
