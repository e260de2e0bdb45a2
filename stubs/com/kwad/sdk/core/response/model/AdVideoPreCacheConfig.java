/* Stand-in for the ad SDK's AdVideoPreCacheConfig model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class AdVideoPreCacheConfig extends a {
    public int adVideoPreCacheSize;
    public boolean continueLoadingAll;
}
