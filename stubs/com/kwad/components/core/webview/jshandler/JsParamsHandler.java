/* Stand-in for the ad SDK's JsParamsHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.core.webview.bridge.model.ExtraInfo;

public final class JsParamsHandler {
    public static final class JsHandlerParams extends a {
        public boolean enable;
        public String message;
        public int code;
        public ExtraInfo extraInfo;
    }
}
