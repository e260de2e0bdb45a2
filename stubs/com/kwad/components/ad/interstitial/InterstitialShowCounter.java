/* Stand-in for the ad SDK's InterstitialShowCounter (not served): only holds the nested models the parsers use. */
package com.kwad.components.ad.interstitial;

import com.kwad.sdk.core.response.a.a;

public final class InterstitialShowCounter {
    public static final class InterstitialAdInfo extends a {
        public long timestamp;
        public int count;
    }

    public static final class InterstitialCycleInfo extends a {
        public long timestamp;
        public int cycleCount;
        public int cycleIndex;
    }
}
