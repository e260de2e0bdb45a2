/* Stand-in for the ad SDK's MonitorConfigEntry model (not served): the fields the parsers read and write. */
package com.kwad.sdk.monitor.config;

import com.kwad.sdk.core.response.a.a;

public class MonitorConfigEntry extends a {
    public String key;
    public String value;
}
