/*
 * Converts a callback strategy model, made of two millisecond integers and two switches, to and
 * from JSON. parseJson and toJson cast the model and call static helpers that copy the fields one
 * by one. Switches are written only when true, matching optBoolean's false for an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CallBackStrategyInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdInfo.CallBackStrategyInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.CallBackStrategyInfo) jsonModel, json);
    }

    private static void fillFromJson(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent entries fall back to integers parsed from decoded strings with the Integer
        // constructor; a string that is not a valid int makes parsing throw NumberFormatException.
        callBackStrategyInfo.impressionCheckMs = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        callBackStrategyInfo.callBackAdvanceMs = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        callBackStrategyInfo.serverCheckSwitch = json.optBoolean(StringDecoder.decode("", ""));
        callBackStrategyInfo.rewardAdvanceSwitch = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both millisecond values are written even when zero, because a reader that finds no key
        // would substitute the fallback instead of 0.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), callBackStrategyInfo.impressionCheckMs);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), callBackStrategyInfo.callBackAdvanceMs);
        boolean serverCheckSwitch = callBackStrategyInfo.serverCheckSwitch;
        if (serverCheckSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), serverCheckSwitch);
        }
        boolean rewardAdvanceSwitch = callBackStrategyInfo.rewardAdvanceSwitch;
        if (rewardAdvanceSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardAdvanceSwitch);
        }
        return json;
    }
}
