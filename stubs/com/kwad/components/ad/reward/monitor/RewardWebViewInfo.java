/* Stand-in for the ad SDK's RewardWebViewInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.response.a.a;

public final class RewardWebViewInfo extends a {
    public String event;
    public int status;
    public String url;
    public String source;
    public String sceneId;
    public String pageType;
    public long durationMs;
    public int timeType;
}
