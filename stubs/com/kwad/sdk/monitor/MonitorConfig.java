/* Stand-in for the ad SDK's MonitorConfig model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.monitor;

import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.monitor.record.MonitorRecord;

import java.util.List;

public final class MonitorConfig extends a {
    public long funcSwitch;
    public List<String> stringValues;
    public List<MonitorConfigEntry> entries;
    public long byteCount;
    public double sampleRate;
    public List<MonitorRecord> records;

    // The same model as sdk.monitor.config.MonitorConfigEntry under a second name.
    public static final class MonitorConfigEntry extends com.kwad.sdk.monitor.config.MonitorConfigEntry {
    }
}
