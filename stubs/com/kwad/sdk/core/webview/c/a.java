/* Stand-in for the ad SDK's web bridge handler type (not served): a named handler that answers one bridge call through a callback. */
package com.kwad.sdk.core.webview.c;

public interface a {
    String getKey();

    void a(String data, c callback);

    void onDestroy();
}
