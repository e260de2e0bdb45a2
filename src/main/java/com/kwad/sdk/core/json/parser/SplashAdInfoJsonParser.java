/*
 * Converts a StatusInfo.SplashAdInfo, a daily show count plus a nested SplashStyleControl, to and
 * from a JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashAdInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo.SplashAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo.SplashAdInfo) jsonModel, jSONObject);
    }

    private static void readFields(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing or non-numeric count reads as 0, and a null object skips every assignment.
            splashAdInfo.dailyShowCount = jSONObject.optInt(StringDecoder.decode("", ""));
            // The nested control is rebuilt on each parse, discarding any previous instance. When
            // the key is absent, optJSONObject hands null to its parseJson.
            splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
            splashAdInfo.splashStyleControl.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        }
    }

    private static JSONObject writeFields(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is left out because it reads back as 0 anyway. The nested control below is written
        // with no such check.
        if (splashAdInfo.dailyShowCount != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashAdInfo.dailyShowCount);
        }
        JsonHelper.putJsonModel(jSONObject, StringDecoder.decode("", ""), splashAdInfo.splashStyleControl);
        return jSONObject;
    }
}
