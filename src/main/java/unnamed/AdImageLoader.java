/*
 * A lazily created singleton that runs each load as a task on TaskExecutor. The task tries the
 * disk cache first, else downloads with 5 s connect and read timeouts and writes the bytes to the
 * cache, then decodes and optionally scales. Results go back through the main handler. A shared
 * set of cancelled URLs is checked on the worker and again on the main thread, so a cancel that
 * arrives while the task runs, or while its post waits, drops the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads ad images (splash picture, advertiser icon) off the main thread: from the CacheManager
 * disk cache, else downloaded and cached; then shows them on the main thread and reports the
 * outcome to the RenderCallback.
 */
public class AdImageLoader {

    private static volatile AdImageLoader instance;
    private final Set<String> cancelled = Collections.synchronizedSet(new HashSet<String>());

    private AdImageLoader() {
    }

    public static AdImageLoader getInstance() {
        if (instance == null) {
            synchronized (AdImageLoader.class) {
                if (instance == null) {
                    instance = new AdImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * @param width  target width in px, 0 to keep the image size
     * @param height target height in px, 0 to keep the image size
     * @param callback may be null
     */
    public void load(final String url, final ImageView imageView, final int width, final int height,
                     final RenderCallback callback) {
        // Nothing is started for an empty URL or a missing view; the callback fails at once on the
        // calling thread.
        if (TextUtils.isEmpty(url) || imageView == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // Clearing the URL first stops a cancel left over from an earlier load of the same URL
        // from dropping this one.
        cancelled.remove(url);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = readCached(url);
                    if (data == null) {
                        data = download(url);
                        // Only a download that returned bytes reaches the cache; a non-200 status
                        // or an I/O error jumps to the catch.
                        CacheManager.getInstance().put(url, data);
                    }
                    bitmap = new BitmapDecoder(new ByteArrayInputStream(data)).getBitmap();
                    // Scaling needs both sizes: with width 0 and height 300, the decoded size is
                    // kept.
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } catch (Exception e) {
                    // Any failure, decoding included, is logged and leaves the bitmap null, which
                    // takes the failure path below.
                    DebugLogger.logException(e);
                }
                final Bitmap result = bitmap;
                // Removing the URL consumes the cancel, so when two loads of one URL run together,
                // a single cancel drops only the first one to check.
                if (cancelled.remove(url)) {
                    return;
                }
                if (result == null) {
                    if (callback != null) {
                        TaskExecutor.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!cancelled.remove(url)) {
                                    callback.onFailed();
                                }
                            }
                        });
                    }
                    return;
                }
                TaskExecutor.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled.remove(url)) {
                            return;
                        }
                        // The view is set on the main thread, and the callback gets the wall-clock
                        // time of display.
                        imageView.setImageBitmap(result);
                        if (callback != null) {
                            callback.onSuccess(System.currentTimeMillis());
                        }
                    }
                });
            }
        });
    }

    /**
     * A load of this URL still running neither shows its image nor calls its callback.
     */
    public void cancel(String url) {
        if (!TextUtils.isEmpty(url)) {
            cancelled.add(url);
        }
    }

    private byte[] readCached(String url) throws IOException {
        File file = CacheManager.getInstance().get(url);
        if (file == null) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        InputStream in = null;
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("image status " + code + " for " + url);
            }
            in = connection.getInputStream();
            return readAll(in);
        } finally {
            IoUtils.closeQuietly(in);
            connection.disconnect();
        }
    }

    /**
     * Copies the stream to its end in 8 KB chunks, so the whole image is held in memory.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
