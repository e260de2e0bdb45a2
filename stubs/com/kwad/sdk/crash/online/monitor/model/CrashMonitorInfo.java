/* Stand-in for the ad SDK's CrashMonitorInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.a.a;

public final class CrashMonitorInfo extends a {
    public CrashDetailInfo crashDetailInfo;
}
