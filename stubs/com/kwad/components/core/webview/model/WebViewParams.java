/* Stand-in for the ad SDK's WebViewParams model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.model;

import com.kwad.sdk.core.response.a.a;

public final class WebViewParams extends a {
    public String sceneName;
    public String pageTitle;
    public int pageType;
    public String extraData;
}
