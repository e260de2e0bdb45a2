/* Stand-in for the ad SDK's RewardStateHolder model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.model.state;

import com.kwad.sdk.core.response.a.a;

public final class RewardStateHolder extends a {
    public boolean flag;
}
