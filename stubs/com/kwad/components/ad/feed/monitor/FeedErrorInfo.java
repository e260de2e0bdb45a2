/* Stand-in for the ad SDK's FeedErrorInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.a.a;

public final class FeedErrorInfo extends a {
    public long materialType;
    public long width;
    public long feedType;
    public long errorType;
}
