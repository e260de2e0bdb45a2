/*
 * Converts the nested AdMatrixInfo.RewardWebTaskCloseInfo model, a string templateId and an
 * integer webConfirmCardType, between its fields and a JSONObject through the JsonParser2 entry
 * points. Reading maps absent or JSON-null values to "" and 0, and writing omits exactly those
 * values, so defaults survive a round trip as missing keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardWebTaskCloseInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((AdMatrixInfo.RewardWebTaskCloseInfo) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.RewardWebTaskCloseInfo) obj, jSONObject);
    }

    /**
     * With a null object the method returns before touching the model, so earlier field values
     * remain.
     */
    private static void readFields(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardWebTaskCloseInfo.templateId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardWebTaskCloseInfo.templateId)) {
            rewardWebTaskCloseInfo.templateId = "";
        }
        rewardWebTaskCloseInfo.webConfirmCardType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * The object passed in is filled and returned; a new one is made only when it is null.
     */
    private static JSONObject writeFields(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = rewardWebTaskCloseInfo.templateId;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardWebTaskCloseInfo.templateId);
        }
        int i = rewardWebTaskCloseInfo.webConfirmCardType;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        return jSONObject;
    }
}
