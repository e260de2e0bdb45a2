/* Stand-in for the ad SDK's FeedWebViewInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.a.a;

public final class FeedWebViewInfo extends a {
    public String event;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
