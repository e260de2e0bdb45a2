/* Stand-in for the ad SDK's PageStyleInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.page.style;

import com.kwad.sdk.core.response.a.a;

public final class PageStyleInfo extends a {
    public int adStyle;
    public int pageStyle;
}
