/*
 * Configures a WebView for script-driven pages and passes its load events on to one listener.
 * Every constructor calls init, which turns on JavaScript, DOM and database storage, wide viewport
 * and mixed-content compatibility, and then installs the inner Client and ChromeClient. Those two
 * classes keep no state of their own. Each of their callbacks first runs the base WebView
 * behaviour and then, if loadingListener is set, forwards the same arguments to it. Navigation
 * goes through openExternal, which lets http(s) links load in place and sends every other scheme
 * to the system as a view intent.
 */
package com.garrilix.common.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebViewCallback;

/**
 * WebView set up for the app's H5 pages (JavaScript, DOM storage, mixed content) that reports its
 * page events to one {@link WebViewCallback}. Links with other schemes than http(s) (weixin://,
 * alipays://, market://, ...) are handed to the app that handles them.
 */
public class JLWebView extends WebView {

    /**
     * Client and ChromeClient both read this on every event, so replacing or clearing it takes
     * effect at the next callback.
     */
    private WebViewCallback loadingListener;

    public JLWebView(Context context) {
        super(context);
        init();
    }

    public JLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once per instance from each constructor, before any page can load, so the settings and
     * clients are always in place by the first loadUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets an https page load http subresources under the platform's compatibility mode, which
        // sits between always and never allowing them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    /** Receives the page events; null stops reporting. */
    public void setWebLoadingListener(WebViewCallback listener) {
        this.loadingListener = listener;
    }

    /** Opens a non-web link in the app that handles it; true when it was handled here. */
    private boolean openExternal(Uri uri) {
        String scheme = uri.getScheme();
        // A null scheme, such as a relative URI, and http or https fall through so the WebView
        // loads them itself.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an activity, such as an application
        // context, requires the new-task flag.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app for the link: it is dropped instead of showing an error page.
        }
        // Returns true even when no app was found, so the WebView never tries to load the unknown
        // scheme itself.
        return true;
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // False lets the WebView continue the navigation; true cancels it because openExternal
            // has already dispatched the link.
            return openExternal(request.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingListener != null) {
                loadingListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (loadingListener != null) {
                // Forwarded under the listener's name onPageCommit; the WebView calls it when the
                // new page's content is first about to be drawn, before onPageFinished.
                loadingListener.onPageCommit(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingListener != null) {
                loadingListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (loadingListener != null) {
                loadingListener.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (loadingListener != null) {
                loadingListener.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (loadingListener != null) {
                loadingListener.onProgressChanged(view, newProgress);
            }
        }
    }
}
