/* Stand-in for the ad SDK's WebPageInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.model;

import com.kwad.sdk.core.response.a.a;

public final class WebPageInfo extends a {
    public String url;
    public String title;
    public String params;
}
