/*
 * Moves the one boolean of a TachikomaFlagInfo between model and JSON via the JsonParser2 methods,
 * which cast the model and call private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaFlagInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaFlagParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFlagFromJson((TachikomaFlagInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeFlagToJson((TachikomaFlagInfo) model, jsonObject);
    }

    private static void readFlagFromJson(TachikomaFlagInfo flagInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optBoolean gives false when the key is missing or holds something other than a boolean
        // or the text true or false.
        flagInfo.enabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFlagToJson(TachikomaFlagInfo flagInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true is written; false is left out and reads back as false.
        if (flagInfo.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), flagInfo.enabled);
        }
        return jsonObject;
    }
}
