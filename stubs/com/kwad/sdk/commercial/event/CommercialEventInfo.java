/* Stand-in for the ad SDK's CommercialEventInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.core.response.a.a;

public final class CommercialEventInfo extends a {
    public String firstValue;
    public String secondValue;
}
