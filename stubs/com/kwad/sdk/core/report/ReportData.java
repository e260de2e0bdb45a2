/* Stand-in for the ad SDK's ReportData model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.a.a;

public final class ReportData extends a {
    public long llsid;
    public long creativeId;
    public int score;
    public int extraValue;
    public String source;
}
