/*
 * Moves the content string of a RewardInfo between the model and a JSONObject, omitting it on
 * write while it is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.data.model.RewardInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardInfoParser implements JsonParser2 {
    private static void parseRewardInfo(RewardInfo rewardInfo, JSONObject json) {
        // A null object leaves content unchanged rather than clearing it.
        if (json == null) {
            return;
        }
        rewardInfo.content = json.optString(StringDecoder.decode("", ""));
        // JSON null arrives from optString as the text "null" and is stored as empty.
        if (JSONObject.NULL.toString().equals(rewardInfo.content)) {
            rewardInfo.content = "";
        }
    }

    private static JSONObject buildRewardInfoJson(RewardInfo rewardInfo, JSONObject json) {
        // Without a target object a new one is created and returned; otherwise the given object is
        // filled and returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (rewardInfo.content != null && !rewardInfo.content.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardInfo.content);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseRewardInfo((RewardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildRewardInfoJson((RewardInfo) jsonModel, json);
    }
}
