/* Stand-in for the ad SDK's WebViewAdInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.response.a.a;

public final class WebViewAdInfo extends a {
    public boolean isJsEnabled;
    public int webViewType;
    public int pageType;
    public int styleType;
    public WebViewExtraInfo extraInfo;
    public boolean isFullScreen;
    public long creativeId;
    public String sourceUrl;
    public int closeType;
    public int adStyle;
    public boolean isCloseable;
    public boolean isSkippable;
}
