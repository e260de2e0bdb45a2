/* Stand-in for the ad SDK's x (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.tachikoma.a;

import com.kwad.sdk.core.b_2;

public final class x {
    public static final class a extends com.kwad.sdk.core.response.a.a implements b_2 {
        public boolean aaL;
        public int aaM;
    }
}
