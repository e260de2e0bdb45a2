/* Stand-in for the ad SDK's RequestInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.a.a;

import org.json.JSONArray;

public final class RequestInfo extends a {
    public String stringParam1;
    public String stringParam2;
    public String stringParam3;
    public String stringParam4;
    public String stringParam5;
    public String stringParam6;
    public String stringParam7;
    public String stringParam8;
    public int intParam1;
    public int intParam2;
    public String stringParam9;
    public String stringParam10;
    public int intParam3;
    public int intParam4;
    public int intParam5;
    public int intParam6;
    public String stringParam11;
    public String stringParam12;
    public String stringParam13;
    public int intParam7;
    public String stringParam14;
    public String stringParam15;
    public String stringParam16;
    public String stringParam17;
    public JSONArray arrayParam;
    public String stringParam18;
    public int intParam8;
    public String stringParam19;
    public String stringParam20;
    public String stringParam21;
    public long longParam;
    public String stringParam22;
    public String stringParam23;
}
