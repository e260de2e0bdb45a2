/*
 * Converts an AdInfo.AdTrackInfo to and from JSON: parsing reads a type code and rebuilds the URL
 * list from an array, and toJson writes both into a given or new object.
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

public final class AdTrackInfoParser implements JsonParser2 {
    private static void parseAdTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adTrackInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
        // Replaced on every parse, so old URLs are dropped and a missing array leaves an empty
        // list, not null.
        adTrackInfo.urls = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element is cast to String, so the array must hold only strings; a number or
                // JSON null element makes the cast throw ClassCastException.
                adTrackInfo.urls.add((String) optJSONArray.opt(i));
            }
        }
    }

    private static JSONObject adTrackInfoToJson(AdInfo.AdTrackInfo adTrackInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero type is left out because parsing reads a missing key as 0, while the URL list
        // below is written even when empty.
        if (adTrackInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTrackInfo.type);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTrackInfo.urls);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseAdTrackInfo((AdInfo.AdTrackInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return adTrackInfoToJson((AdInfo.AdTrackInfo) jsonModel, jSONObject);
    }
}
