/*
 * Callback contract for WebView page events, covering start, commit, finish, progress, and both
 * network and HTTP errors. Each method receives the WebView involved.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewCallback {
    void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);

    void onPageFinished(WebView webView, String str);

    void onPageCommit(WebView webView, String str);

    void onPageStarted(WebView webView, String str, Bitmap bitmap);

    void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse);

    void onProgressChanged(WebView webView, int i);
}
