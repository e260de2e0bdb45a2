/* Stand-in for the ad SDK's RewardParams model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.a.a;

public final class RewardParams extends a {
    public int primaryValue;
    public int secondaryValue;
}
