/* Stand-in for the ad SDK's ExtraInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.info.model;

import com.kwad.sdk.core.response.a.a;

public class ExtraInfo extends a {
    public int extraType;
    public String extraName;
    public String extraValue;
    public String extraMessage;
    public String extraDetail;
    public String extraData;
}
