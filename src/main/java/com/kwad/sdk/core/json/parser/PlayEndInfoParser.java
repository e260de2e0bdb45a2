/*
 * Converts a PlayEndInfo between its model and JSON form, handling two int fields directly and
 * handing two nested models, a web card and a top tool bar, to their own parseJson and to
 * JsonUtils.putModel. The JsonParser2 methods cast the model and call private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayEndInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readPlayEndFromJson((AdStyleInfo.PlayEndInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writePlayEndToJson((AdStyleInfo.PlayEndInfo) model, jsonObject);
    }

    private static void readPlayEndFromJson(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        playEndInfo.type = jsonObject.optInt(StringDecoder.decode("", ""));
        playEndInfo.showLandingPage3 = jsonObject.optInt(StringDecoder.decode("", ""));
        // Both nested models are replaced by new instances before parsing, so state from an
        // earlier parse is dropped; when a key is missing, optJSONObject returns null and the
        // fresh instance is handed null.
        playEndInfo.adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        playEndInfo.adWebCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        playEndInfo.endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
        playEndInfo.endTopToolBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writePlayEndToJson(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (playEndInfo.type != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), playEndInfo.type);
        }
        if (playEndInfo.showLandingPage3 != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), playEndInfo.showLandingPage3);
        }
        // The nested models are passed on without a null check, unlike the int fields, which are
        // left out when 0.
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), playEndInfo.adWebCardInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), playEndInfo.endTopToolBarInfo);
        return jsonObject;
    }
}
