/* Stand-in for the ad SDK's PlayableExtraDataHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class PlayableExtraDataHandler {
    public static final class PlayableExtraDataInfo extends a {
        public String playableExtraData;
    }
}
