/*
 * Reads and writes the single integer status of RewardStatus through a JSONObject, with parseJson
 * and toJson casting the model and delegating to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.status.RewardStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardStatusParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((RewardStatus) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((RewardStatus) object, jsonObject);
    }

    private static void parseFields(RewardStatus rewardStatus, JSONObject jsonObject) {
        if (jsonObject == null) return;
         // A missing or non-numeric value reads as 0, the same value the writer leaves out.
         rewardStatus.status = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(RewardStatus rewardStatus, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        // Status 0 is not written; for example, status 3 adds one entry and status 0 adds none.
        if (rewardStatus.status != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardStatus.status);
        };
        return jsonObject;
    }
}
