package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

/**
 * Forwards console messages and load progress to an optional listener; with a null listener the
 * superclass behaviour alone runs.
 */
public class ProgressWebChromeClient extends com.bytedance.sdk.dp.host.core.web.u1637 {
    private WebViewListener listener;

    public ProgressWebChromeClient(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        if (listener != null) {
            listener.onConsoleMessage(message);
        }
    }

    /**
     * Tell the host application the current progress of loading a page.
     *
     * @param view        The WebView that initiated the callback.
     * @param newProgress Current page loading progress, represented by
     *                    an integer
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            // Routed through the three-argument overload, so the listener is notified once.
            // Returning false marks the message as not consumed.
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return false;
        }
        // A null message goes straight to the superclass and the listener is not notified.
        return super.onConsoleMessage(consoleMessage);
    }
}
