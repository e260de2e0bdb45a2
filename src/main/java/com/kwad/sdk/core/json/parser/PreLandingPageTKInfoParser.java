/*
 * Reads and writes the show type of an AdMatrixInfo.PreLandingPageTKInfo through the JsonParser2
 * methods, which cast the model and delegate to two private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PreLandingPageTKInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readPreLandingPageFromJson((AdMatrixInfo.PreLandingPageTKInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writePreLandingPageToJson((AdMatrixInfo.PreLandingPageTKInfo) model, jsonObject);
    }

    private static void readPreLandingPageFromJson(AdMatrixInfo.PreLandingPageTKInfo pageTKInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback for a missing or unusable value is parsed from decoded text; text that is
        // not a whole number makes the Integer constructor throw NumberFormatException.
        pageTKInfo.preLandingPageShowType = jsonObject
                .optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")));
    }

    private static JSONObject writePreLandingPageToJson(AdMatrixInfo.PreLandingPageTKInfo pageTKInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Always written, even as 0, since an absent key would read back as that fallback instead
        // of 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), pageTKInfo.preLandingPageShowType);
        return jsonObject;
    }
}
