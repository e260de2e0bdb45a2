/* Stand-in for the ad SDK's LoadTypeHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class LoadTypeHandler {
    public static final class LoadTypeParams extends a {
        public int loadType;
    }
}
