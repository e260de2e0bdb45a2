/* Stand-in for the ad SDK's AdBid model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.adbit;

import com.kwad.sdk.core.response.a.a;

public final class AdBid extends a {
    public long creativeId;
    public long ecpm;
    public int bidEcpm;
    public String winNoticeUrl;
    public String materialId;
}
