/*
 * Turns an OkHttp response into a File by passing it to a DownloadConverter that has this callback
 * attached, then closes the response once the file is returned.
 */
package unnamed;

import java.io.File;

import okhttp3.Response;

public abstract class FileDownloadCallback extends AbsCallback<File> {
    private DownloadConverter downloader;

    public FileDownloadCallback(String folderPath, String fileName) {
        downloader = new DownloadConverter(folderPath, fileName);
        downloader.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = downloader.convertResponse(response);
        response.close();
        return file;
    }
}
