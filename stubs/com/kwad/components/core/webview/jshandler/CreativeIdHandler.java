/* Stand-in for the ad SDK's CreativeIdHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class CreativeIdHandler {
    public static final class CreativeIdParams extends a {
        public long creativeId;
    }
}
