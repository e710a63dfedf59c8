/*
 * Streams an HTTP response body into a local file and returns that File. convertResponse fills in
 * a missing target directory (external storage plus DOWNLOAD_SUBDIR) and file name
 * (HttpUtils.getNetFileName from the response and URL), then copies the body in 8192-byte chunks.
 * Progress is reported only if setCallback ran before convertResponse, through one Progress object
 * shared by all chunks.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载转换器，下载时回调进度并返回文件
 */

public class DownloadConverter implements ResponseConverter<File> {

    /**
     * 下载文件存放父目录，目前选用外部存储的Download目录
     */
    public static final String DOWNLOAD_SUBDIR = File.separator + "download" + File.separator;

    /**
     * convertResponse fills these in when they are empty, so a later call on the same instance
     * reuses the first directory and name it chose.
     */
    private String targetDir;
    private String fileName;
    private ProgressCallback<File> callback;

    /**
     *
     * @param targetDir 保存目标文件夹，如果不填则保存在download目录
     * @param fileName 下载后要保存的文件名，如果不填则根据响应和URL生成
     */
    public DownloadConverter(String targetDir, String fileName) {
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    private void notifyProgress(final Progress progress) {
        // onProgress runs inside the posted Runnable, so it is invoked through
        // HttpUtils.runOnUiThread and not on the thread doing the copy.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        if (TextUtils.isEmpty(targetDir)) {
            targetDir = Environment.getExternalStorageDirectory() + DOWNLOAD_SUBDIR;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = HttpUtils.getNetFileName(response, url);
        }
        File downloadFileDir = new File(targetDir);
        IOUtils.createFolder(downloadFileDir);
        File file = new File(downloadFileDir, fileName);
        // The target goes to IOUtils.deleteFile before the body is checked, so this step happens
        // even when the method then returns null.
        IOUtils.deleteFile(file);

        FileOutputStream fos = null;
        InputStream is = null;
        byte[] buffer = new byte[8192];
        try {
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            is = body.byteStream();
            Progress progress = new Progress();
            // OkHttp reports -1 here when the body length is unknown.
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);

                // Without a callback the loop only copies bytes. With one, each chunk length goes
                // to Progress.changeProgress with an action that forwards to notifyProgress.
                if (callback != null) {
                    Progress.changeProgress(progress, len, new Progress.Action() {
                        @Override
                        public void call(Progress progress) {
                            notifyProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
        } finally {
            // Both streams are closed whether copying finishes or throws. If the body was null,
            // these calls receive null streams.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(fos);
        }
        return file;
    }

    public void setCallback(ProgressCallback<File> callback) {
        this.callback = callback;
    }

}
