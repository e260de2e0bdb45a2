/* Stand-in for the ad SDK's ThirdPartyUserInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.a.a;

public final class ThirdPartyUserInfo extends a {
    public String thirdUserId;
    public String thirdUserName;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
