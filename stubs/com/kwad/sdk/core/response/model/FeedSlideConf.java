/* Stand-in for the ad SDK's FeedSlideConf model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class FeedSlideConf extends a {
    public int maxRange;
    public int minRange;
}
