/* Stand-in for the ad SDK's VideoPlayResult model (not served): the fields the parsers read and write. */
package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.response.a.a;

public final class VideoPlayResult extends a {
    public int code;
    public String msg;
    public String videoUrl;
    public long llsid;
    public long creativeId;
    public long extraId;
    public String logExtra;
}
