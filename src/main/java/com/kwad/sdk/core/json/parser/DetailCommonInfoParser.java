/*
 * Handles the three integer settings of an AdStyleInfo.PlayDetailInfo.DetailCommonInfo (mid end
 * card show time, reward full click switch, reward interaction type) in JSON form. readFields
 * stores each with optInt, so a missing or non-numeric key becomes 0. writeFields emits a key only
 * when its value is not 0. As a result, a stored 0 and an absent key cannot be told apart after a
 * round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DetailCommonInfoParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        DetailCommonInfoParser.readFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return DetailCommonInfoParser.writeFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo)jsonModel, json);
    }

    /**
     * Leaves the fields unchanged when object is null, rather than zeroing them.
     */
    private static void readFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        detailCommonInfo.middleEndcardShowTime = object.optInt(StringDecoder.decode("", ""));
        detailCommonInfo.rewardFullClickSwitch = object.optInt(StringDecoder.decode("", ""));
        detailCommonInfo.rewardInteractionType = object.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // Only exactly 0 is omitted; any other value, including a negative one, is written.
        if (detailCommonInfo.middleEndcardShowTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), detailCommonInfo.middleEndcardShowTime);
        }
        if (detailCommonInfo.rewardFullClickSwitch != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), detailCommonInfo.rewardFullClickSwitch);
        }
        if (detailCommonInfo.rewardInteractionType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), detailCommonInfo.rewardInteractionType);
        }
        return result;
    }
}
