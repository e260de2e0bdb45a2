/*
 * Moves the single text field of an ExposeTagInfo between the model and a JSONObject, skipping it
 * on write while it is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExposeTagInfoParser implements JsonParser2 {
    private static void parseExposeTagInfo(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        // Returning early keeps the existing text when there is no object to read.
        if (json == null) {
            return;
        }
        exposeTagInfo.text = json.optString(StringDecoder.decode("", ""));
        // A JSON null arrives from optString as the text "null" and is stored as an empty string.
        if (JSONObject.NULL.toString().equals(exposeTagInfo.text)) {
            exposeTagInfo.text = "";
        }
    }

    private static JSONObject buildExposeTagInfoJson(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        // When no object is supplied one is created, so the result is never null.
        if (json == null) {
            json = new JSONObject();
        }
        if (exposeTagInfo.text != null && !exposeTagInfo.text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), exposeTagInfo.text);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseExposeTagInfo((AdStyleInfo.ExposeTagInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildExposeTagInfoJson((AdStyleInfo.ExposeTagInfo) jsonModel, json);
    }
}
