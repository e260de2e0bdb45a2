/* Stand-in for the ad SDK's CrashDetailInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class CrashDetailInfo extends a {
    public List<String> includeKeywords;
    public List<String> excludeKeywords;
    public List<String> includeClasses;
    public List<String> excludeClasses;
    public List<MonitorInfo> monitorInfos;
    public int reportLimit;
    public int timeLimit;
    public double sampleRate;
    public int monitorFlag;
}
