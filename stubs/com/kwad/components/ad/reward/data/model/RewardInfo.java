/* Stand-in for the ad SDK's RewardInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.data.model;

import com.kwad.sdk.core.response.a.a;

public final class RewardInfo extends a {
    public String content;
}
