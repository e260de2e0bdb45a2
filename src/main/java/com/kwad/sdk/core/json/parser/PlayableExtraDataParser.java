/*
 * Carries one string field of a PlayableExtraDataInfo to and from a JSONObject through the
 * JsonParser2 methods, which cast the model and call two private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler.PlayableExtraDataInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayableExtraDataParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readExtraDataFromJson((PlayableExtraDataInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeExtraDataToJson((PlayableExtraDataInfo) model, jsonObject);
    }

    private static void readExtraDataFromJson(PlayableExtraDataInfo playableExtraDataInfo, JSONObject jsonObject) {
        // A null source leaves the stored text untouched.
        if (jsonObject == null) {
            return;
        }
        // optString gives empty text for a missing key and turns a JSON number into its text form.
        playableExtraDataInfo.playableExtraData = jsonObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the text "null"; store it as empty
        if (JSONObject.NULL.toString().equals(playableExtraDataInfo.playableExtraData)) {
            playableExtraDataInfo.playableExtraData = "";
        }
    }

    private static JSONObject writeExtraDataToJson(PlayableExtraDataInfo playableExtraDataInfo,
            JSONObject jsonObject) {
        // With no target object, a new one is made and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty text are both skipped, so the key is written only when reading it back
        // would yield something other than empty text.
        if (playableExtraDataInfo.playableExtraData != null && !playableExtraDataInfo.playableExtraData
                .equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                    playableExtraDataInfo.playableExtraData);
        }
        return jsonObject;
    }
}
