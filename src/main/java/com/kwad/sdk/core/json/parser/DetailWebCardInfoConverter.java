/*
 * Converts an AdStyleInfo.PlayDetailInfo.DetailWebCardInfo between its fields and a JSONObject:
 * the style and cardType ints, four longs including typeLandscape and typePortrait, and the
 * cardUrl and cardData strings. parseJson and toJson only cast the model and call the private
 * reader or writer, which visit the fields in one shared order. Absent keys read as 0 or "", and
 * those values are left out on write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class DetailWebCardInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readWebCardInfo((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeWebCardInfo((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jSONObject);
    }

    /**
     * Null JSON leaves the model as it was rather than resetting its fields to defaults.
     */
    private static void readWebCardInfo(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        detailWebCardInfo.style = jSONObject.optInt(StringCipher.decrypt("", ""));
        detailWebCardInfo.maxTimeOut = jSONObject.optLong(StringCipher.decrypt("", ""));
        // optLong turns a number such as 2.9 into 2 and returns 0 for a missing or non-numeric
        // value.
        detailWebCardInfo.typeLandscape = jSONObject.optLong(StringCipher.decrypt("", ""));
        detailWebCardInfo.typePortrait = jSONObject.optLong(StringCipher.decrypt("", ""));
        detailWebCardInfo.cardUrl = jSONObject.optString(StringCipher.decrypt("", ""));
        // As with the other string fields, a JSON null arrives from optString as "null" and is
        // turned into "".
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
            detailWebCardInfo.cardUrl = "";
        }
        detailWebCardInfo.cardData = jSONObject.optString(StringCipher.decrypt("", ""));
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
            detailWebCardInfo.cardData = "";
        }
        detailWebCardInfo.cardShowTime = jSONObject.optLong(StringCipher.decrypt("", ""));
        detailWebCardInfo.cardType = jSONObject.optInt(StringCipher.decrypt("", ""));
    }

    private static JSONObject writeWebCardInfo(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it differs from its default; for example, a card with
        // style 3 and every other field 0 or empty adds only the style entry.
        if (detailWebCardInfo.style != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.style);
        }
        if (detailWebCardInfo.maxTimeOut != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.maxTimeOut);
        }
        if (detailWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.typeLandscape);
        }
        if (detailWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.typePortrait);
        }
        if (detailWebCardInfo.cardUrl != null && !detailWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.cardUrl);
        }
        // cardData is skipped when null or "", so an empty string set on purpose is not kept
        // across a round trip.
        if (detailWebCardInfo.cardData != null && !detailWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.cardData);
        }
        if (detailWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.cardShowTime);
        }
        if (detailWebCardInfo.cardType != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decrypt("", ""), detailWebCardInfo.cardType);
        }
        return jSONObject;
    }
}
