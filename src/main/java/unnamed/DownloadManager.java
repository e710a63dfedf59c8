/*
 * Keeps one instance per download name, each backed by a PluginInfoStore. update copies the
 * store's pending download details into its in-use record and then clears the pending ones; it
 * fails when there is no decompress path. getInfo reads the in-use record, caches it once the path
 * and md5 are set and the ABI matches the host, and otherwise returns an info object of empty
 * strings. The lock object makes writes to and reads of the in-use record exclusive.
 */
package unnamed;

import com.bytedance.lynx.webview.internal.TTWebContext;

import java.util.HashMap;

public class DownloadManager {
    /**
     * Created lazily and read or written only inside the synchronized static getInstance.
     */
    private static HashMap<String, DownloadManager> downloaders = null;
    private final String downloadName;
    private final Object lock = new Object();
    private final PluginInfoStore downloader;
    /**
     * Volatile so that a value set under the lock is visible to the unsynchronized fast path in
     * getInfo. Once set, it is returned without rereading the store.
     */
    private volatile DownloadInfo cachedInfo;

    private DownloadManager(String downloadName) {
        this.downloadName = downloadName;

        downloader = new PluginInfoStore(downloadName);
    }

    private boolean update() {
        String url = downloader.getUrl();
        String md5 = downloader.getMd5();
        String archiveFilePath = downloader.getPath();
        String version = downloader.getVersion();
        String abi = downloader.getAbi();
        String targetPath = downloader.getDecompressPath();
        long size = downloader.getSize();
        // With an empty decompress path nothing is stored and the pending record is left
        // uncleared.
        if (targetPath.isEmpty()) {
            LogUtils.info("DownloadManager", "update fail. Reason: decompress. DownloadName: " + downloadName + " url: " + url);
            return false;
        }
        storeResult(url, md5, archiveFilePath, targetPath, version, abi, size);
        downloader.clear();
        LogUtils.info("DownloadManager", "update success. DownloadName: " + downloadName + " url: " + url);
        return true;
    }

    /**
     * Synchronized on the class so that two threads asking for the same name get one shared
     * instance.
     */
    public synchronized static DownloadManager getInstance(String downloadName) {
        if (downloaders == null) {
            downloaders = new HashMap<>();
        }
        DownloadManager downloader = downloaders.get(downloadName);
        if (downloader == null) {
            downloader = new DownloadManager(downloadName);
            downloaders.put(downloadName, downloader);
        }
        return downloader;
    }

    private void storeResult(String url, String md5, String archiveFilePath, String targetPath, String version, String abi, long size) {
        synchronized (lock) {
            downloader.saveUseInfo(url, md5, archiveFilePath, targetPath, version, abi, size);
        }
    }

    /**
     * 获取下载好了的信息，包括文件存放路径，文件md5，文件版本以及ABI，<br />
     * 如果获取失败返回的是长度为0的字符串
     *
     * @return 下载好了的信息
     */
    public DownloadInfo getInfo() {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        synchronized (lock) {
            String decompressPath = downloader.getUseDecompressPath();
            String md5 = downloader.getUseMd5();
            String version = downloader.getUseVersion();
            String abi = downloader.getUseAbi();
            //路径或md5为空、abi不一致时返回长度为0的字符串
            if (!decompressPath.isEmpty() && !md5.isEmpty() && abi.equals(TTWebContext.getHostAbi())) {
                // Only a complete, matching record is cached, so an incomplete read is retried on
                // the next call.
                return cachedInfo =  new DownloadInfo(decompressPath, md5, version, abi);
            }
        }
        // Callers get empty strings rather than null and must check for an empty path.
        return new DownloadInfo("", "", "", "");
    }

    public static class DownloadInfo {
        private final String path;
        private final String version;

        /**
         * Only the path and the version are stored; the md5 and the ABI are not kept.
         */
        public DownloadInfo(String path, String md5, String version, String abi) {
            this.path = path;
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public String getPath() {
            return path;
        }
    }
}
