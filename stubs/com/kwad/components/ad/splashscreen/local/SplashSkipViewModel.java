/* Stand-in for the ad SDK's SplashSkipViewModel model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.a.a;

public final class SplashSkipViewModel extends a {
    public int skipSecond;
}
