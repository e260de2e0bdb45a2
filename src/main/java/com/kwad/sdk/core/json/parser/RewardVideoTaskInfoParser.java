/*
 * Converts an AdMatrixInfo.RewardVideoTaskInfo to and from a JSONObject using keys from
 * StringDecoder.decode, through a cast-and-delegate pair of JsonParser2 methods. templateId is
 * read with a JSON null mapped to an empty string, and it is written only when non-empty. The four
 * integer fields fall back to defaults parsed from decoded strings and are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardVideoTaskInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the model unchanged; otherwise all five fields are overwritten.
     */
    private static void parseJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        rewardVideoTaskInfo.templateId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardVideoTaskInfo.templateId)) {
            rewardVideoTaskInfo.templateId = "";
        }
        // Each default is parsed with new Integer on every call and is used only when the key is
        // absent or its value is not numeric.
        rewardVideoTaskInfo.showTime = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.duration = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.taskType = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.thresholdTime = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String templateId = rewardVideoTaskInfo.templateId;
        if (!(templateId == null || templateId.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.templateId);
        }
        // Unconditional writes keep an explicit 0 intact across a round trip, since a missing key
        // would read back as the parsed default instead.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.duration);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.thresholdTime);
        return jsonObject;
    }
}
