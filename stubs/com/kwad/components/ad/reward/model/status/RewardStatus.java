/* Stand-in for the ad SDK's RewardStatus model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.model.status;

import com.kwad.sdk.core.response.a.a;

public final class RewardStatus extends a {
    public int status;
}
