/*
 * Overrides the page callbacks of u117e to pass page start, page finish and load errors on to an
 * optional WebViewListener. Network, HTTP and SSL errors all reach the same onError(url, code,
 * description) call. Most overrides run super first, then tell the listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.dp.host.core.web.u117e;

public class WebPageListenerClient extends u117e {
    private WebViewListener listener;

    public WebPageListenerClient(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) listener.onPageFinished(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) listener.onPageStarted(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) listener.onError(failingUrl, errorCode, description);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The HTTP status code and reason phrase are reported, together with the request's URL.
        if (listener != null)
            listener.onError(request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL primary error is used as the code and the whole SslError text as the
        // description; here the listener is told before super runs.
        if (listener != null) listener.onError(error.getUrl(), error.getPrimaryError(), error.toString());
        super.onReceivedSslError(view, handler, error);
    }

    @RequiresApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Converts the error into the four-argument form and calls that override, which reports to
        // the listener; if reading the error throws, only the base handler runs and the listener
        // is not told.
        try {
            int errCode;
            String desc;

            errCode = error.getErrorCode();
            desc = String.valueOf(error.getDescription());
            onReceivedError(view,  errCode,  desc, request.getUrl().toString());
        } catch (Throwable x) {
            super.onReceivedError(view, request, error);
        }
    }

}
