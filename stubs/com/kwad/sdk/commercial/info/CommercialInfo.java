/* Stand-in for the ad SDK's CommercialInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.info;

import com.kwad.sdk.core.response.a.a;

public final class CommercialInfo extends a {
    public String title;
    public String subtitle;
    public String description;
    public String content;
}
