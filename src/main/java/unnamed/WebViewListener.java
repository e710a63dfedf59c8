/*
 * Pure callback interface: each URL argument names the page concerned, and onError adds the error
 * code and description.
 */
package unnamed;

/**
 * What a content-SDK web page reports to its host: page start and finish, load progress, console
 * messages and load errors.
 */
public interface WebViewListener {
    void onConsoleMessage(String message);

    void onProgressChanged(int progress);

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onError(String url, int code, String description);
}
