/*
 * Reads and writes the load and download status of an AdStatusInfo as JSON under the JsonParser2
 * contract, casting the model and delegating to a static reader and a static writer. Every field
 * reads as 0 or false when its key is missing, and the writer leaves out exactly those values.
 * Only fields holding other values appear in the output, and a written object reads back to the
 * same values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStatusInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStatusInfo((AdStatusInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toStatusJson((AdStatusInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise all six fields are assigned, and each
     * missing key resets its field to 0 or false.
     */
    private static void parseStatusInfo(AdStatusInfo adStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adStatusInfo.loadFromCache = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // optLong also accepts numeric strings and truncates fractions, so 1.9 becomes 1. A value
        // that isn't numeric gives 0.
        adStatusInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adStatusInfo.downloadFinishTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adStatusInfo.downloadType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStatusInfo.downloadSize = jSONObject.optLong(StringDecoder.decode("", ""));
        adStatusInfo.downloadStatus = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the supplied object, or a new one when it is null, and returns it. A status with
     * every field at 0 or false adds no keys at all.
     */
    private static JSONObject toStatusJson(AdStatusInfo adStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adStatusInfo.loadFromCache) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStatusInfo.loadFromCache);
        }
        if (adStatusInfo.loadDataTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStatusInfo.loadDataTime);
        }
        if (adStatusInfo.downloadFinishTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStatusInfo.downloadFinishTime);
        }
        if (adStatusInfo.downloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStatusInfo.downloadType);
        }
        if (adStatusInfo.downloadSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStatusInfo.downloadSize);
        }
        if (adStatusInfo.downloadStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStatusInfo.downloadStatus);
        }
        return jSONObject;
    }
}
