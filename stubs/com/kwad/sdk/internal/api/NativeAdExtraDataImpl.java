/* Stand-in for the ad SDK's NativeAdExtraDataImpl model (not served): the fields the parsers read and write. */
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.a.a;

public final class NativeAdExtraDataImpl extends a {
    public boolean enableShake;
    public int showLiveStatus;
    public int showLiveStyle;
}
