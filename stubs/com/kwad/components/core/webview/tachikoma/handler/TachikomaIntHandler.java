/* Stand-in for the ad SDK's TachikomaIntHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.tachikoma.handler;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaIntHandler {
    public static final class TachikomaIntInfo extends a {
        public int value;
    }
}
