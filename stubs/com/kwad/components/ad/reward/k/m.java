/* Stand-in for the ad SDK's m (not served): only holds the nested model the parsers use. */
package com.kwad.components.ad.reward.k;

import com.kwad.sdk.core.b_2;

public final class m {
    public static final class a extends com.kwad.sdk.core.response.a.a implements b_2 {
        public String name;
    }
}
