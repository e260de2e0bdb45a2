/* Stand-in for the ad SDK's CommercialEvent model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.core.response.a.a;

public final class CommercialEvent extends a {
    public int status;
    public String url;
    public String trackUrl;
    public String eventUrl;
}
