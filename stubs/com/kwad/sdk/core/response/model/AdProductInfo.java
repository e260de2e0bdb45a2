/* Stand-in for the ad SDK's AdProductInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class AdProductInfo extends a {
    public String icon;
    public String name;
    public String price;
    public String originPrice;
    public List<CouponInfo> couponList;
    public String volume;
    public String rating;
    public SpikeInfo seckillInfo;

    public static final class SpikeInfo extends a {
        public long endTime;
        public int soldStock;
        public int originalStock;
    }
}
