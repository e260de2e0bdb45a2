/*
 * Fills an HttpDnsInfo with three lists of IpInfo entries read from JSON arrays, and writes those
 * lists back. Each list is replaced by a new ArrayList before its array is read, so a missing
 * array leaves an empty list rather than entries from an earlier parse. Parsing of each element is
 * handed to IpInfo.parseJson, and this class only walks the arrays.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpDnsInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson2((HttpDnsInfo) model, json);
    }

    private static void parseJson2(HttpDnsInfo httpDnsInfo, JSONObject json) {
        // A null object returns before any list is reset, so the model keeps its current lists.
        if (json == null) {
            return;
        }
        // The list is reset before reading, so an absent key or a non-array value yields an empty
        // list, never null.
        httpDnsInfo.recommendList = new ArrayList();
        JSONArray recommendArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (recommendArray != null) {
            // One IpInfo is added per array slot, in array order. optJSONObject(i) gives null for
            // a slot that is not an object, and that null is passed on to IpInfo.parseJson.
            for (int i = 0; i < recommendArray.length(); i++) {
                HttpDnsInfo.IpInfo ipInfo = new HttpDnsInfo.IpInfo();
                ipInfo.parseJson(recommendArray.optJSONObject(i));
                httpDnsInfo.recommendList.add(ipInfo);
            }
        }
        httpDnsInfo.backUpList = new ArrayList();
        JSONArray backUpArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (backUpArray != null) {
            for (int i = 0; i < backUpArray.length(); i++) {
                HttpDnsInfo.IpInfo ipInfo = new HttpDnsInfo.IpInfo();
                ipInfo.parseJson(backUpArray.optJSONObject(i));
                httpDnsInfo.backUpList.add(ipInfo);
            }
        }
        httpDnsInfo.otherList = new ArrayList();
        JSONArray otherArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (otherArray != null) {
            for (int i = 0; i < otherArray.length(); i++) {
                HttpDnsInfo.IpInfo ipInfo = new HttpDnsInfo.IpInfo();
                ipInfo.parseJson(otherArray.optJSONObject(i));
                httpDnsInfo.otherList.add(ipInfo);
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((HttpDnsInfo) model, json);
    }

    private static JSONObject toJson2(HttpDnsInfo httpDnsInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar fields in the other parsers, the three lists are written with no null
        // or empty check; how putValue treats them is left to JsonUtils.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), httpDnsInfo.recommendList);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), httpDnsInfo.backUpList);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), httpDnsInfo.otherList);
        return json;
    }
}
