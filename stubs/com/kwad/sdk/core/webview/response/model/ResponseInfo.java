/* Stand-in for the ad SDK's ResponseInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.webview.response.model;

import com.kwad.sdk.core.response.a.a;

public final class ResponseInfo extends a {
    public int status;
    public String contentEncoding;
    public String contentType;
    public String charset;
    public WebViewPageInfo pageInfo;
}
