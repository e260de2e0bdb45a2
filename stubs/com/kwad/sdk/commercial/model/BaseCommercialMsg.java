/* Stand-in for the ad SDK's BaseCommercialMsg model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class BaseCommercialMsg extends a {
    public long creativeId;
    public long llsid;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int tkPublishType;
    public int errorCode;
    public String errorMsg;
    public int campaignType;
    public int ocpcActionType;
    public int industryFirstLevelId;
    public int adOperationType;
    public int webUriSourceType;
}
