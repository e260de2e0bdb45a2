/* Stand-in for the ad SDK's RewardData model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.data;

import com.kwad.sdk.core.response.a.a;

public final class RewardData extends a {
    public long time;
    public int type;
}
