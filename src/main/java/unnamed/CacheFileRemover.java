/*
 * Deletes the file "<path>/<uuid>.dat" built with CrashBean's builder; a null or empty path does
 * nothing, and a missing file is skipped silently.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class CacheFileRemover {

    public final ArrayList<String> cachePaths = new ArrayList<>();

    public final void deleteFile(String path, String uuid) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String fullPath = CrashBean.newBuilder(path).append(File.separator).append(uuid).append(".dat").toString();
        File file = new File(fullPath);
        if (file.exists()) file.delete();
    }
}
