/*
 * Set up through chained setters; then start enqueues one request with the system DownloadManager
 * and keeps its id. isDownloading queries that id on every call, so the download's state lives in
 * the system, not in this object.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads an APK through the system DownloadManager into the app's download folder, with a
 * notification unless silent. One download per downloader: while it is pending or running,
 * {@link #isDownloading()} is true.
 */
public class ApkDownloader {

    private final Context context;
    /**
     * Used both as the notification title and as the file name on disk.
     */
    private String fileName = "app.apk";
    private String url;
    private String description;
    /**
     * Kept for callers through getMd5; neither start nor isDownloading reads it.
     */
    private String md5 = "";
    private int icon;
    private boolean silent;
    /**
     * Stays -1 until start enqueues; isDownloading treats any negative id as nothing started.
     */
    private long downloadId = -1L;

    private ApkDownloader(Context context) {
        // Keeps the application context, so an Activity passed in is not held by the downloader.
        this.context = context.getApplicationContext();
    }

    public static ApkDownloader create(Context context) {
        return new ApkDownloader(context);
    }

    public ApkDownloader setFileName(String fileName) {
        // A null or empty name keeps the previous one, so the default "app.apk" stays unless it is
        // replaced.
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        return this;
    }

    public ApkDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public ApkDownloader setDescription(String description) {
        this.description = description;
        return this;
    }

    /** Small icon of the download notification. */
    public ApkDownloader setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /** The MD5 the finished file should have; "" when unknown. */
    public ApkDownloader setMd5(String md5) {
        this.md5 = md5 == null ? "" : md5;
        return this;
    }

    /** True: no notification while downloading. */
    public ApkDownloader setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public int getIcon() {
        return icon;
    }

    /** Enqueues the download; nothing happens without a URL or while one is running. */
    public void start() {
        // Once the earlier download has finished or failed, isDownloading is false, so start
        // enqueues again and the new id replaces the old one.
        if (TextUtils.isEmpty(url) || isDownloading()) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        if (!TextUtils.isEmpty(description)) {
            request.setDescription(description);
        }
        request.setMimeType("application/vnd.android.package-archive");
        // Silent hides the notification; otherwise it shows while the download runs and stays
        // after it completes.
        request.setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN
                : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the app's external files folder for downloads, under the same name
        // as the title.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = manager.enqueue(request);
    }

    /** True while this downloader's download is pending, running or paused. */
    public boolean isDownloading() {
        if (downloadId < 0) {
            return false;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return false;
        }
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            // An empty cursor means the system no longer knows the id, for example after the
            // download was removed, and counts as not downloading.
            if (!cursor.moveToFirst()) {
                return false;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            // Successful and failed states give false, so a finished download frees the downloader
            // for another start.
            return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                    || status == DownloadManager.STATUS_PAUSED;
        } finally {
            cursor.close();
        }
    }
}
