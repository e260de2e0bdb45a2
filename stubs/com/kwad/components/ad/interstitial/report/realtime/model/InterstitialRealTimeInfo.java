/* Stand-in for the ad SDK's InterstitialRealTimeInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.kwad.sdk.core.response.a.a;

public final class InterstitialRealTimeInfo extends a {
    public long renderType;
    public long monitorIndex;
    public String materialUrl;
}
