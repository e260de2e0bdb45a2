/* Stand-in for the ad SDK's LocalSplashInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.a.a;

public final class LocalSplashInfo extends a {
    public long timestamp;
    public int count;
}
