/* Stand-in for the ad SDK's JsDataHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class JsDataHandler {
    public static final class JsDataParams extends a {
        public String data;
    }
}
