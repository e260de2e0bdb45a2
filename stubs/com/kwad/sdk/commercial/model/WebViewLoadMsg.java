/* Stand-in for the ad SDK's WebViewLoadMsg model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class WebViewLoadMsg extends a {
    public String url;
    public int state;
    public String interval;
    public String failReason;
    public String costTime;
}
