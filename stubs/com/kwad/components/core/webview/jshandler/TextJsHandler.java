/* Stand-in for the ad SDK's TextJsHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class TextJsHandler {
    public static final class TextResult extends a {
        public String text;
    }
}
