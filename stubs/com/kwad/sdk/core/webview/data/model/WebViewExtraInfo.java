/* Stand-in for the ad SDK's WebViewExtraInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.webview.data.model;

import com.kwad.sdk.core.response.a.a;

public class WebViewExtraInfo extends a {
    public int code;
    public String message;
    public ViewRect viewRect;
}
