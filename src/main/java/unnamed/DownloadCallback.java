/*
 * Callbacks for a download's start, progress counts, resulting file, error and cancellation.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback 
{
    void start();
	void onProgress(int current, int total);
    void onComplete(File file);
    void onError(Exception e);
    void cancel();
}
