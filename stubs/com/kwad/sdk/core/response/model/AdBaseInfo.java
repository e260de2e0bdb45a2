/* Stand-in for the ad SDK's AdBaseInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class AdBaseInfo extends a {
    public long posId;
    public int adNum;
    public boolean enabled;
    public long timeoutMs;
    public int adStyle;
    public int retryCount;
}
