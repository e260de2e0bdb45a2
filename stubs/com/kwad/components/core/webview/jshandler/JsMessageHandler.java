/* Stand-in for the ad SDK's JsMessageHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class JsMessageHandler {
    public static final class JsMessageParams extends a {
        public String message;
    }
}
