/* Stand-in for the ad SDK's ReportCountInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.report.stats;

import com.kwad.sdk.core.response.a.a;

public class ReportCountInfo extends a {
    public int reportCount;
    public int reportSuccessCount;
}
