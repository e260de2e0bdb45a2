/*
 * Converts an AdMatrixInfo.SplashInfo, which holds only a nested AdInteractionInfo, to and from a
 * JSONObject. It delegates that model's fields to its own parseJson and to
 * JsonHelper.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.SplashInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.SplashInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Each parse installs a new AdInteractionInfo, discarding the previous one. When the
            // key is absent, optJSONObject passes null into its parseJson.
            splashInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
            splashInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // There is no null check here; putJsonModel decides what an unset interactionInfo
        // produces.
        JsonHelper.putJsonModel(jSONObject, StringDecoder.decode("", ""), splashInfo.interactionInfo);
        return jSONObject;
    }
}
