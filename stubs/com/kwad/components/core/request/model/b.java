/* Stand-in for the ad SDK's b (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.request.model;

import com.kwad.sdk.core.b_2;

public final class b {
    public static final class a extends com.kwad.sdk.core.response.a.a implements b_2 {
        public int streamType;
        public int SH;
        public int SI;
        public int SJ;
    }
}
