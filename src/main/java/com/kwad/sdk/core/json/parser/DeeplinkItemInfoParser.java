/*
 * Converts an AdInfo.AdConversionInfo.DeeplinkItemInfo to and from a JSONObject: two integer lists
 * and a URL string, under keys returned by StringDecoder.decode. Reading always replaces both
 * lists with new ArrayLists and fills them from the arrays if those are present. Writing puts both
 * lists unconditionally, but the URL only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DeeplinkItemInfoParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        DeeplinkItemInfoParser.readFields((AdInfo.AdConversionInfo.DeeplinkItemInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return DeeplinkItemInfoParser.writeFields((AdInfo.AdConversionInfo.DeeplinkItemInfo)jsonModel, json);
    }

    private static void readFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced even when the array is missing, so a parse leaves an empty list
        // rather than stale entries.
        deeplinkItemInfo.sceneConf = new ArrayList<Integer>();
        JSONArray sceneArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (sceneArray != null) {
            for (int i = 0; i < sceneArray.length(); ++i) {
                // Elements are cast to Integer, so the array must hold whole numbers that org.json
                // parsed as Integer; a decimal or out-of-int-range value would fail the cast.
                deeplinkItemInfo.sceneConf.add((Integer)sceneArray.opt(i));
            }
        }
        deeplinkItemInfo.areaConf = new ArrayList<Integer>();
        JSONArray areaArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (areaArray != null) {
            for (int i = 0; i < areaArray.length(); ++i) {
                deeplinkItemInfo.areaConf.add((Integer)areaArray.opt(i));
            }
        }
        deeplinkItemInfo.url = json.optString(StringDecoder.decode("", ""));
        // Maps the "null" text from a JSON null to "", so the URL is skipped on write.
        if (JSONObject.NULL.toString().equals(deeplinkItemInfo.url)) {
            deeplinkItemInfo.url = "";
        }
    }

    private static JSONObject writeFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // Both lists go out even when empty, so their keys are present after any toJson call.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), deeplinkItemInfo.sceneConf);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), deeplinkItemInfo.areaConf);
        if (deeplinkItemInfo.url != null && !deeplinkItemInfo.url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), deeplinkItemInfo.url);
        }
        return result;
    }
}
