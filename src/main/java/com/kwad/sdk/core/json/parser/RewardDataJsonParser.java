/*
 * Serializes a RewardData as a long time and an int type, and reads them back with defaults of 0.
 * A zero value is never written and comes back as 0 through those defaults. The public methods
 * cast the JsonModel and forward it to the private static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.data.RewardData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardDataJsonParser implements JsonParser2 {
    private static void parseJson(RewardData rewardData, JSONObject jSONObject) {
        if (jSONObject == null) {
            // Null input leaves time and type untouched.
            return;
        }
        rewardData.time = jSONObject.optLong(StringDecoder.W7C("", ""));
        rewardData.type = jSONObject.optInt(StringDecoder.W7C("", ""));
    }

    private static JSONObject toJson(RewardData rewardData, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null target yields a new object; a non-null one is filled in place and returned.
            jSONObject = new JSONObject();
        }
        if (rewardData.time != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardData.time);
        }
        if (rewardData.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardData.type);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((RewardData) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((RewardData) jsonModel, jSONObject);
    }
}
