/* Stand-in for the ad SDK's StatusHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class StatusHandler {
    public static final class StatusModel extends a {
        public int status;
    }
}
