/* Stand-in for the ad SDK's FeedPageInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class FeedPageInfo extends a {
    public int status;
    public int loadStatus;
    public int adNum;
    public int type;
    public long loadType;
    public long loadDataDuration;
    public long resourceLoadDuration;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public int expectedRenderType;
    public long convertDuration;
    public String extMsg;
    public String abParams;
    public int callbackType;
    public List<FeedMaterialInfo> materialInfoList;

    public static final class FeedMaterialInfo extends a {
        public int materialType;
        public String materialUrl;
        public long creativeId;
    }
}
