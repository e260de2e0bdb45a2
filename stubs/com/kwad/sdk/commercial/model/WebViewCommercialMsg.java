/* Stand-in for the ad SDK's WebViewCommercialMsg model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

import org.json.JSONObject;

public final class WebViewCommercialMsg extends a {
    public String category;
    public String tag;
    public String primaryKey;
    public JSONObject msg;
    public JSONObject extraParam;
    public String eventId;
    public double rate;
    public String suffixRatio;
}
