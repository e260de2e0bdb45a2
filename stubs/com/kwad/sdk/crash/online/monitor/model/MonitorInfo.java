/* Stand-in for the ad SDK's MonitorInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.a.a;

public final class MonitorInfo extends a {
    public String appId;
    public String source;
    public String target;
    public String category;
    public String message;
    public String tag;
    public String extra;
}
