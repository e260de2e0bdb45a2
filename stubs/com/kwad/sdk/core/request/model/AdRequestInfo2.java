/* Stand-in for the ad SDK's AdRequestInfo2 model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.a.a;

public final class AdRequestInfo2 extends a {
    public int adStyle;
    public int taskType;
    public int count;
    public long timestamp;
}
