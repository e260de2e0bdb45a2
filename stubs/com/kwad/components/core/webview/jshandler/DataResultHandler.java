/* Stand-in for the ad SDK's DataResultHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class DataResultHandler {
    public static final class DataResult extends a {
        public String data;
    }
}
