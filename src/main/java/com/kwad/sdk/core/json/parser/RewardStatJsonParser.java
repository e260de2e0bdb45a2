/*
 * Serializes a RewardStat as a long time and an int count, and reads them back with optLong and
 * optInt, which default to 0. Writing skips zero values, so a stat with time 0 and count 3
 * produces one key and parses back to the same pair. The public methods cast and delegate to the
 * static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.stat.RewardStat;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardStatJsonParser implements JsonParser2 {
    private static void parseJson(RewardStat rewardStat, JSONObject jSONObject) {
        if (jSONObject == null) {
            // Null input returns without changing time or count.
            return;
        }
        rewardStat.time = jSONObject.optLong(StringDecoder.W7C("", ""));
        rewardStat.count = jSONObject.optInt(StringDecoder.W7C("", ""));
    }

    private static JSONObject toJson(RewardStat rewardStat, JSONObject jSONObject) {
        if (jSONObject == null) {
            // Keys go into the caller's object when one is given, and that object is returned.
            jSONObject = new JSONObject();
        }
        if (rewardStat.time != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardStat.time);
        }
        if (rewardStat.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.W7C("", ""), rewardStat.count);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((RewardStat) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((RewardStat) jsonModel, jSONObject);
    }
}
