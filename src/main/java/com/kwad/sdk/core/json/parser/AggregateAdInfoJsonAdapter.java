/*
 * Copies the three fields of an AdInfo.AdAggregateInfo to and from a JSONObject for the generic
 * JsonParser2 interface. The public methods only cast the JsonModel and delegate to private static
 * helpers, so any other model type fails with ClassCastException. Reading assigns all three fields
 * whether or not their keys exist, while writing skips zero and empty values, so a field left at
 * its default produces no key and reads back as that same default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AggregateAdInfoJsonAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((AdInfo.AdAggregateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdInfo.AdAggregateInfo) jsonModel, jSONObject);
    }

    private static void parseFromJson(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric value, so any earlier aggregateAdType is
        // overwritten rather than kept.
        adAggregateInfo.aggregateAdType = jSONObject.optInt(StringDecoder.decode("", ""));
        adAggregateInfo.upperTab = jSONObject.optString(StringDecoder.decode("", ""));
        // org.json's optString turns a JSON null into the text "null", and this check maps it,
        // along with a genuine string "null", to an empty string.
        if (JSONObject.NULL.toString().equals(adAggregateInfo.upperTab)) {
            adAggregateInfo.upperTab = "";
        }
        adAggregateInfo.hotTagUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adAggregateInfo.hotTagUrl)) {
            adAggregateInfo.hotTagUrl = "";
        }
    }

    private static JSONObject toJson(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        // With a null target a new object is built; otherwise keys are added to the caller's
        // object, and that same instance is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adAggregateInfo.aggregateAdType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adAggregateInfo.aggregateAdType);
        }
        String str = adAggregateInfo.upperTab;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adAggregateInfo.upperTab);
        }
        String str2 = adAggregateInfo.hotTagUrl;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adAggregateInfo.hotTagUrl);
        }
        return jSONObject;
    }
}
