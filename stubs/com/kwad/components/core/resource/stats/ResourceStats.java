/* Stand-in for the ad SDK's ResourceStats model (not served): the fields the parsers read and write. */
package com.kwad.components.core.resource.stats;

import com.kwad.sdk.core.response.a.a;

public final class ResourceStats extends a {
    public String resourceName;
    public long startTime;
    public long endTime;
    public long duration;
    public String errorMessage;
}
