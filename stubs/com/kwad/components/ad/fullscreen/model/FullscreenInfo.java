/* Stand-in for the ad SDK's FullscreenInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.fullscreen.model;

import com.kwad.sdk.core.response.a.a;

public final class FullscreenInfo extends a {
    public long duration;
    public int type;
}
