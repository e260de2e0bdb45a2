/* Stand-in for the ad SDK's DataHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class DataHandler {
    public static final class DataParams extends a {
        public String data;
    }
}
