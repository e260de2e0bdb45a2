/* Stand-in for the ad SDK's TKAdLiveShopItemInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class TKAdLiveShopItemInfo extends a {
    public String itemId;
    public String imageUrl;
    public String title;
    public String price;
}
