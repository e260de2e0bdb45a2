/*
 * Converts an AdMatrixInfo.SplashActionBarInfo, a title string plus a nested DownloadTexts model,
 * to and from a JSONObject. The nested part goes to that model's own parseJson on read and to
 * JsonHelper.putJsonModel on write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashActionBarInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.SplashActionBarInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.SplashActionBarInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            splashActionBarInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
            // optString gives the text "null" for a JSON null value, so the title is reset to ""
            // to match what a missing key yields.
            if (JSONObject.NULL.toString().equals(splashActionBarInfo.title)) {
                splashActionBarInfo.title = "";
            }
            // A fresh DownloadTexts replaces any earlier one on every parse. This happens even
            // when the key is absent or not an object, in which case optJSONObject passes null to
            // its parseJson.
            splashActionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
            splashActionBarInfo.downloadTexts.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(splashActionBarInfo.title == null || splashActionBarInfo.title.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashActionBarInfo.title);
        }
        // Unlike the title, the nested model gets no empty check; putJsonModel decides what an
        // unset downloadTexts produces.
        JsonHelper.putJsonModel(jSONObject, StringDecoder.decode("", ""), splashActionBarInfo.downloadTexts);
        return jSONObject;
    }
}
