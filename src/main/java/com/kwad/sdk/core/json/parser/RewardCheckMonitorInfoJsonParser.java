/*
 * Reads and writes a RewardCheckMonitorInfo as a flat JSON object with four int fields and three
 * long fields. Parsing takes each field with optInt or optLong, so a missing or non-numeric value
 * becomes 0. Serializing leaves out every field that is 0, so the two directions agree: an info
 * with only creativeId 42 set writes one key and reads back as 42, with all other fields 0. The
 * public JsonParser2 methods cast the model and delegate to the static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardCheckMonitorInfoJsonParser implements JsonParser2 {
    private static void parseJson(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null object leaves every field of the model as it was rather than setting it to
            // zero.
            return;
        }
        // optInt truncates a fractional number, so 2.7 is stored as 2.
        rewardCheckMonitorInfo.checkType = jSONObject.optInt(StringDecoder.W7C("", ""));
        rewardCheckMonitorInfo.requestStatus = jSONObject.optInt(StringDecoder.W7C("", ""));
        rewardCheckMonitorInfo.code = jSONObject.optInt(StringDecoder.W7C("", ""));
        rewardCheckMonitorInfo.creativeId = jSONObject.optLong(StringDecoder.W7C("", ""));
        rewardCheckMonitorInfo.dataLoadInterval = jSONObject.optLong(StringDecoder.W7C("", ""));
        rewardCheckMonitorInfo.posId = jSONObject.optLong(StringDecoder.W7C("", ""));
        rewardCheckMonitorInfo.enviType = jSONObject.optInt(StringDecoder.W7C("", ""));
    }

    private static JSONObject toJson(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // With no target a new object is created. Otherwise keys are added to the caller's
            // object, which may overwrite existing ones, and that same object is returned.
            jSONObject = new JSONObject();
        }
        if (rewardCheckMonitorInfo.checkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.checkType);
        }
        if (rewardCheckMonitorInfo.requestStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.requestStatus);
        }
        if (rewardCheckMonitorInfo.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.code);
        }
        if (rewardCheckMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.creativeId);
        }
        if (rewardCheckMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.dataLoadInterval);
        }
        if (rewardCheckMonitorInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.posId);
        }
        if (rewardCheckMonitorInfo.enviType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardCheckMonitorInfo.enviType);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model of any other JsonModel type fails here with ClassCastException.
        parseJson((RewardCheckMonitorInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((RewardCheckMonitorInfo) jsonModel, jSONObject);
    }
}
