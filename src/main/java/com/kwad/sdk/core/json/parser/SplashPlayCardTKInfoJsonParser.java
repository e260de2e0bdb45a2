/*
 * Reads and writes the single tkTimeout field of AdMatrixInfo.SplashPlayCardTKInfo, with parseJson
 * and toJson casting the model and delegating to the two static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashPlayCardTKInfoJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFromJson((AdMatrixInfo.SplashPlayCardTKInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeToJson((AdMatrixInfo.SplashPlayCardTKInfo) model, json);
    }

    private static void readFromJson(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Falls back to a default parsed from a string when the key is absent
        splashPlayCardTKInfo.tkTimeout = json.optInt(
                StringDecoder.decode("", ""), new Integer(
                        StringDecoder.decode("", "")).intValue());
    }

    /**
     * A null json is replaced by a new object; otherwise the caller's object is filled and
     * returned.
     */
    private static JSONObject writeToJson(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the zero-skipping parsers, tkTimeout is written even when it is 0, so the key is
        // always present.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), splashPlayCardTKInfo.tkTimeout);
        return json;
    }
}
