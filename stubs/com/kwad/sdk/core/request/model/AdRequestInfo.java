/* Stand-in for the ad SDK's AdRequestInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.a.a;

public final class AdRequestInfo extends a {
    public String source;
    public String extra;
    public int type;
    public int count;
}
