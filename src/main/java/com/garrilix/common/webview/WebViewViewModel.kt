package com.garrilix.common.webview

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * ViewModel of the web page activity; the page keeps its state in the WebView itself.
 */
class WebViewViewModel : BaseViewModel()
