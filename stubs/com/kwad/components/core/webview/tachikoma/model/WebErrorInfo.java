/* Stand-in for the ad SDK's WebErrorInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.a.a;

public final class WebErrorInfo extends a {
    public String errorUrl;
    public int errorCode;
    public String errorReason;
    public int errorExtra;
}
