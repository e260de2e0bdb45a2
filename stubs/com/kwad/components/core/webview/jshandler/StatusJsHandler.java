/* Stand-in for the ad SDK's StatusJsHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class StatusJsHandler {
    public static final class StatusResult extends a {
        public int status;
    }
}
