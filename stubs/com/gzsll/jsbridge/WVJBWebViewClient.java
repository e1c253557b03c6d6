// Stand-in for the JS bridge library com.gzsll.jsbridge: 桥的 WebViewClient，普通链接照常加载（shouldOverrideUrlLoading 返回 false）
package com.gzsll.jsbridge;

import android.webkit.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {

    public WVJBWebViewClient(WVJBWebView webView) {
    }
}
