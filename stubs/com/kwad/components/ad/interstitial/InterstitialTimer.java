/* Stand-in for the ad SDK's InterstitialTimer (not served): only holds the nested model the parsers use. */
package com.kwad.components.ad.interstitial;

import com.kwad.sdk.core.response.a.a;

public final class InterstitialTimer {
    public static final class InterstitialTimerInfo extends a {
        public long interval;
        public int count;
    }
}
