/* Stand-in for the ad SDK's CreativeInfoHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class CreativeInfoHandler {
    public static final class CreativeInfo extends a {
        public long creativeId;
        public int adStyle;
    }
}
