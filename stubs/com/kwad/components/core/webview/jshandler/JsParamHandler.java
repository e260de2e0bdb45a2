/* Stand-in for the ad SDK's JsParamHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class JsParamHandler {
    public static final class JsParam extends a {
        public int status;
    }
}
