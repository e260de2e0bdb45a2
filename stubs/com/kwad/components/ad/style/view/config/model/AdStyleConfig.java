/* Stand-in for the ad SDK's AdStyleConfig model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.style.view.config.model;

import com.kwad.sdk.core.response.a.a;

public final class AdStyleConfig extends a {
    public int styleType;
    public int layoutType;
}
