/* Stand-in for the ad SDK's KGeoInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.kgeo;

import com.kwad.sdk.core.response.a.a;

public final class KGeoInfo extends a {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
