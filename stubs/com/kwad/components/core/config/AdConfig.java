/* Stand-in for the ad SDK's AdConfig model (not served): the fields the parsers read and write. */
package com.kwad.components.core.config;

import com.kwad.sdk.core.response.a.a;

public final class AdConfig extends a {
    public int adStyle;
    public long timestamp;
}
