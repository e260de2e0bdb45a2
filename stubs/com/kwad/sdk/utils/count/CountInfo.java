/* Stand-in for the ad SDK's CountInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.utils.count;

import com.kwad.sdk.core.response.a.a;

public final class CountInfo extends a {
    public int firstCount;
    public int secondCount;
    public int thirdCount;
}
