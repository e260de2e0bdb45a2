/* Stand-in for the ad SDK's RewardFlag model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.view.flag;

import com.kwad.sdk.core.response.a.a;

public final class RewardFlag extends a {
    public boolean enabled;
}
