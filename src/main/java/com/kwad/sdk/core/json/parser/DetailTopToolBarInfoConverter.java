/*
 * Converts an AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo between its fields and a JSONObject:
 * two long, three string and one int field. The public parseJson and toJson cast the model and
 * pass it to a private reader and writer that handle the fields in the same order. Reading fills
 * default values for absent keys, and writing leaves those default values out, so a key that was
 * missing when read stays missing when written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class DetailTopToolBarInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readTopToolBarInfo((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeTopToolBarInfo((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, jSONObject);
    }

    /**
     * Returns without touching the model when no JSON is given, so earlier field values survive.
     */
    private static void readTopToolBarInfo(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        detailTopToolBarInfo.callButtonShowTime = jSONObject.optLong(StringCipher.decrypt("", ""));
        detailTopToolBarInfo.callButtonDescription = jSONObject.optString(StringCipher.decrypt("", ""));
        // optString renders a JSON null as the text "null", which is what
        // JSONObject.NULL.toString() gives; this maps it to "" so the field looks the same as an
        // absent key. A string whose content is literally "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.callButtonDescription)) {
            detailTopToolBarInfo.callButtonDescription = "";
        }
        detailTopToolBarInfo.rewardIconUrl = jSONObject.optString(StringCipher.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardIconUrl)) {
            detailTopToolBarInfo.rewardIconUrl = "";
        }
        detailTopToolBarInfo.rewardCallDescription = jSONObject.optString(StringCipher.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardCallDescription)) {
            detailTopToolBarInfo.rewardCallDescription = "";
        }
        detailTopToolBarInfo.style = jSONObject.optInt(StringCipher.decrypt("", ""));
        detailTopToolBarInfo.maxTimeOut = jSONObject.optLong(StringCipher.decrypt("", ""));
    }

    /**
     * With a null argument a fresh JSONObject is built and returned; otherwise entries are added
     * to the caller's object and that same object is returned.
     */
    private static JSONObject writeTopToolBarInfo(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (detailTopToolBarInfo.callButtonShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailTopToolBarInfo.callButtonShowTime);
        }
        // Null and "" are both skipped, which matches the "" the reader produces for absent or
        // null keys.
        if (detailTopToolBarInfo.callButtonDescription != null && !detailTopToolBarInfo.callButtonDescription.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailTopToolBarInfo.callButtonDescription);
        }
        if (detailTopToolBarInfo.rewardIconUrl != null && !detailTopToolBarInfo.rewardIconUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailTopToolBarInfo.rewardIconUrl);
        }
        if (detailTopToolBarInfo.rewardCallDescription != null && !detailTopToolBarInfo.rewardCallDescription.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailTopToolBarInfo.rewardCallDescription);
        }
        if (detailTopToolBarInfo.style != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailTopToolBarInfo.style);
        }
        if (detailTopToolBarInfo.maxTimeOut != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailTopToolBarInfo.maxTimeOut);
        }
        return jSONObject;
    }
}
