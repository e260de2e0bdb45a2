/* Stand-in for the ad SDK's RewardStat model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.stat;

import com.kwad.sdk.core.response.a.a;

public final class RewardStat extends a {
    public long time;
    public int count;
}
