/* Stand-in for the ad SDK's WebViewAppInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.a.a;

public final class WebViewAppInfo extends a {
    public String url;
    public String packageName;
}
