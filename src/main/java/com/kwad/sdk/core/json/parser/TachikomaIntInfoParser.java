/*
 * Moves the one int value of a TachikomaIntInfo between model and JSON through the JsonParser2
 * methods, which cast the model and call private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.handler.TachikomaIntHandler.TachikomaIntInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaIntInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readIntFromJson((TachikomaIntInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeIntToJson((TachikomaIntInfo) model, jsonObject);
    }

    private static void readIntFromJson(TachikomaIntInfo tachikomaIntInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value and coerces numeric text, so "7"
        // becomes 7.
        tachikomaIntInfo.value = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeIntToJson(TachikomaIntInfo tachikomaIntInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A value of 0 is not written, and reading that output back restores 0 from the missing
        // key.
        if (tachikomaIntInfo.value != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), tachikomaIntInfo.value);
        }
        return jsonObject;
    }
}
