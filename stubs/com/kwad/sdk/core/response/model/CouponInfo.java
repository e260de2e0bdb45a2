/* Stand-in for the ad SDK's CouponInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class CouponInfo extends a {
    public String displayName;
    public String displayTitle;
    public String displayValue;
    public String displayBase;
    public String displayType;
    public String displayActionWords;
    public String displayDiscount;
}
