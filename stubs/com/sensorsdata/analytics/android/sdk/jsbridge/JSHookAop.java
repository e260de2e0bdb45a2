/* Stand-in for the Sensors Analytics SDK's web-view hook (not served): a page load it does not track. */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

public class JSHookAop {
    public static void loadUrl(WebView webView, String url) {
    }
}
