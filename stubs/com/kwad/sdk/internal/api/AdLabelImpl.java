/* Stand-in for the ad SDK's AdLabelImpl model (not served): the fields the parsers read and write. */
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.a.a;

public final class AdLabelImpl extends a {
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
    public String prevTitle;
    public String postTitle;
    public String historyTitle;
    public String channel;
    public long cpmBidFloor;
}
