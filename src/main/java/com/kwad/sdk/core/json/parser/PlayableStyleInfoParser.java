/*
 * Reads and writes the single orientation int of an AdInfo.PlayableStyleInfo, with the JsonParser2
 * methods casting the model and calling two private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayableStyleInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readPlayableStyleFromJson((AdInfo.PlayableStyleInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writePlayableStyleToJson((AdInfo.PlayableStyleInfo) model, jsonObject);
    }

    private static void readPlayableStyleFromJson(AdInfo.PlayableStyleInfo playableStyleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 for a missing, null or non-numeric value, and truncates a double such as
        // 1.9 to 1.
        playableStyleInfo.playableOrientation = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writePlayableStyleToJson(AdInfo.PlayableStyleInfo playableStyleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // A zero orientation is left out, and the missing key reads back as 0, so the round trip
        // keeps the value.
        if (playableStyleInfo.playableOrientation != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), playableStyleInfo.playableOrientation);
        }
        return jsonObject;
    }
}
