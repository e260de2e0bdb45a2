/* Stand-in for the ad SDK's WebViewPageInfo model (not served): no parser reads or writes fields of it. */
package com.kwad.sdk.core.webview.response.model;

import com.kwad.sdk.core.response.a.a;

public final class WebViewPageInfo extends a {
}
