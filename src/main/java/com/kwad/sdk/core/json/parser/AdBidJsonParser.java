/*
 * Copies the five bid fields of an AdBid between the model and a JSONObject: parseJson reads each
 * key with the opt getters, and toJson writes back only fields that are non-zero or non-empty. A
 * missing key reads as 0 or "", so the fields left out on write still read back to the same
 * values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdBidJsonParser implements JsonParser2 {
    /**
     * Casts the model to AdBid, so any other JsonModel type throws ClassCastException. A null
     * JSONObject leaves the model unchanged.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdBid) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdBid) jsonModel, jSONObject);
    }

    private static void readFields(AdBid adBid, JSONObject jSONObject) {
        if (jSONObject != null) {
            adBid.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
            adBid.ecpm = jSONObject.optLong(StringDecoder.decode("", ""));
            adBid.bidEcpm = jSONObject.optInt(StringDecoder.decode("", ""));
            adBid.winNoticeUrl = jSONObject.optString(StringDecoder.decode("", ""));
            // optString turns a JSON null value into the text "null", and this resets it to "",
            // which is what a missing key already gives. A real string "null" is reset as well.
            if (JSONObject.NULL.toString().equals(adBid.winNoticeUrl)) {
                adBid.winNoticeUrl = "";
            }
            adBid.materialId = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adBid.materialId)) {
                adBid.materialId = "";
            }
        }
    }

    private static JSONObject writeFields(AdBid adBid, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adBid.creativeId != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), adBid.creativeId);
        }
        if (adBid.ecpm != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), adBid.ecpm);
        }
        if (adBid.bidEcpm != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), adBid.bidEcpm);
        }
        if (!(adBid.winNoticeUrl == null || adBid.winNoticeUrl.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), adBid.winNoticeUrl);
        }
        if (!(adBid.materialId == null || adBid.materialId.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), adBid.materialId);
        }
        return jSONObject;
    }
}
