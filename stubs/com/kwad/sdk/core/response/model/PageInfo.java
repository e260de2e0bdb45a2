/* Stand-in for the ad SDK's PageInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class PageInfo extends a {
    public int pageType;
}
