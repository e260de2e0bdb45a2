/* Stand-in for the ad SDK's SplashExtraDataImpl model (not served): the fields the parsers read and write. */
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.a.a;

public final class SplashExtraDataImpl extends a {
    public boolean disableShake;
    public boolean disableRotate;
    public boolean disableSlide;
}
