/* Stand-in for the ad SDK's SplashWebMonitorInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.a.a;

public final class SplashWebMonitorInfo extends a {
    public String event;
    public int status;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
