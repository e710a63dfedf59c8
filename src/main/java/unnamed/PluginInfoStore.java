/*
 * Keeps the state of a downloaded component in one private SharedPreferences file named by the
 * caller. It records where the download came from and its checksum, path, version, ABI, size and
 * segment count, plus a separate "use_" group describing the copy in use. Getters return "" or -1
 * when a key is absent. clear wipes the download group and its per-segment keys but leaves the
 * "use_" group, so the copy in use stays recorded while a new download starts over.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.lynx.webview.internal.TTWebContext;

/**
 * 下载信息存储
 */
public class PluginInfoStore {
    private final SharedPreferences sp;

    public PluginInfoStore(String preferenceName) {
        // Requires TTWebContext to already hold a context when a store is created.
        sp = TTWebContext.getInstance().getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Builds one key per download segment; for example, idx 2 gives "segNum_2".
     */
    private String segmentKey(int idx) {
        return "segNum_" + idx;
    }

    public String getMd5() {
        return sp.getString("md5", "");
    }

    public String getPath() {
        return sp.getString("path", "");
    }

    public String getUseVersion() {
        return sp.getString("use_version", "");
    }

    public String getAbi() {
        return sp.getString("abi", "");
    }

    public String getUseDecompressPath() {
        return sp.getString("use_decompress_path", "");
    }

    public String getUseMd5() {
        return sp.getString("use_md5", "");
    }

    public String getUrl() {
        return sp.getString("url", "");
    }

    public int getSegNum() {
        // -1 means no segment count has been saved yet.
        return sp.getInt("segNum", -1);
    }

    public String getUseAbi() {
        return sp.getString("use_abi", "");
    }

    public String getVersion() {
        return sp.getString("version", "");
    }

    public long getSize() {
        return sp.getLong("size", -1);
    }

    public void saveUseInfo(String useUrl, String useMd5, String usePath, String useDecompressPath, String useVersion, String useAbi, long useSize) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("use_url", useUrl);
        editor.putString("use_md5", useMd5);
        editor.putString("use_path", usePath);
        editor.putString("use_decompress_path", useDecompressPath);
        editor.putString("use_version", useVersion);
        editor.putString("use_abi", useAbi);
        editor.putLong("use_size", useSize);
        // apply writes to disk asynchronously, but reads in this process see the new values at
        // once.
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = sp.edit();

        // The count is read from the stored values before any removal takes effect. Segments 0 to
        // oldSegNum-1 are removed; for example, 3 removes segNum_0, segNum_1 and segNum_2. A
        // missing count (-1) removes no segment keys.
        int oldSegNum = getSegNum();
        if (oldSegNum > 0) {
            for (int i = 0; i < oldSegNum; i++) {
                editor.remove(segmentKey(i));
            }
        }

        editor.remove("url");
        editor.remove("md5");
        editor.remove("path");
        editor.remove("decompress_path");
        editor.remove("version");
        editor.remove("abi");
        editor.remove("segNum");
        editor.remove("size");
        editor.remove("finish");
        editor.remove("decompress_fail_count");
        editor.remove("download_handler_type");
        editor.apply();
    }

    public String getDecompressPath() {
        return sp.getString("decompress_path", "");
    }
}
