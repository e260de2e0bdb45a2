/* Stand-in for the ad SDK's ai (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.b_2;

public final class ai {
    public static final class a extends com.kwad.sdk.core.response.a.a implements b_2 {
        public int type;
        public int XY;
    }
}
