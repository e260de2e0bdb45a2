/* Stand-in for the ad SDK's AdItemListEntry model (not served): the fields the parsers read and write. */
package com.kwad.sdk.ext.pair.model;

import com.kwad.sdk.core.response.a.a;

public class AdItemListEntry extends a {
    public String first;
    public String second;
}
