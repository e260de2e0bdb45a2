/*
 * Serializes the boolean flag of a RewardStateHolder to and from a JSONObject; it is the only
 * field this parser touches.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.state.RewardStateHolder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardFlagJsonParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any other model type.
        readFields((RewardStateHolder) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((RewardStateHolder) model, json);
    }

    private static void readFields(RewardStateHolder rewardStateHolder, JSONObject json) {
        if (json != null) {
            // A missing key gives false.
            rewardStateHolder.flag = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(RewardStateHolder rewardStateHolder, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; the omitted false is restored as false by readFields, so the round
        // trip holds.
        if (rewardStateHolder.flag) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardStateHolder.flag);
        }
        return json;
    }
}
