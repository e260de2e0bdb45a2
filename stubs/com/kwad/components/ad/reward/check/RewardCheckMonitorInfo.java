/* Stand-in for the ad SDK's RewardCheckMonitorInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.check;

import com.kwad.sdk.core.response.a.a;

public final class RewardCheckMonitorInfo extends a {
    public int checkType;
    public int requestStatus;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public long posId;
    public int enviType;
}
