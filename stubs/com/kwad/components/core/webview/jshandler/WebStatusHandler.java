/* Stand-in for the ad SDK's WebStatusHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class WebStatusHandler {
    public static final class WebStatus extends a {
        public int status;
        public String errorMsg;
    }
}
