package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.RewardTimeInfo;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Transfers the integer rewardTime of a RewardTimeInfo to and from a JSONObject. toJson creates an
 * object when given null and returns the one it wrote into.
 */
public final class RewardTimeJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.RewardTimeJsonParser.readFields((RewardTimeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.RewardTimeJsonParser.writeFields((RewardTimeInfo) model, json);
    }

    private static void readFields(RewardTimeInfo info, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // optInt falls back to 0, so an absent key clears rewardTime rather than keeping it.
            info.rewardTime = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(RewardTimeInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Only a non-zero rewardTime is written. For example, 15 produces one key, while 0 leaves
        // the object unchanged.
        if (info.rewardTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), info.rewardTime);
        }

        return json;
    }
}
