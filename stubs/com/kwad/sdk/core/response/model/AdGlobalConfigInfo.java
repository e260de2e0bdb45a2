/* Stand-in for the ad SDK's AdGlobalConfigInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class AdGlobalConfigInfo extends a {
    public int neoPageType;
    public NeoScanAggregationSceneInfo neoScanAggregationSceneInfo;
    public AdVideoPreCacheConfig adVideoPreCacheConfig;

    public static final class NeoScanAggregationSceneInfo extends a {
        public boolean neoCountDownNeedSwipeTrigger;
        public int neoCountDownTime;
        public boolean noActionStopCountDown;
        public int noActionTime;
        public boolean guidSwipezShowMore;
        public boolean mute;
    }
}
