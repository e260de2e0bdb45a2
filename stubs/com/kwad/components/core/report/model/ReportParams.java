/* Stand-in for the ad SDK's ReportParams model (not served): the fields the parsers read and write. */
package com.kwad.components.core.report.model;

import com.kwad.sdk.core.response.a.a;

public final class ReportParams extends a {
    public String pageName;
    public long startTime;
    public long endTime;
    public long duration;
    public String extra;
}
