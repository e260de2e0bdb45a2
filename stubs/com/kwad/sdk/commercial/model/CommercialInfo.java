/* Stand-in for the ad SDK's CommercialInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class CommercialInfo extends a {
    public String primaryText;
    public boolean primaryFlag;
    public int adNum;
    public boolean secondaryFlag;
    public String secondaryText;
    public String adSource;
    public String reportUrl;
    public String eventUrl;
}
