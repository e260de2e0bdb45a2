/*
 * Maps the title string of AdMatrixInfo.StyleInfo to and from a JSONObject. The JsonParser2 entry
 * points cast the model and delegate to static helpers. The title is read with optString, which
 * gives "" when the key is absent, and it is written only when non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class StyleInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((AdMatrixInfo.StyleInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((AdMatrixInfo.StyleInfo) model, jsonObject);
    }

    private static void parseJsonFields(AdMatrixInfo.StyleInfo styleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        styleInfo.title = jsonObject.optString(StringDecryptor.decrypt("", ""));
        // A JSON null arrives from optString as "null"; resetting it to "" keeps that text out of
        // serialised output.
        if (JSONObject.NULL.toString().equals(styleInfo.title)) {
            styleInfo.title = "";
        }
    }

    private static JSONObject toJsonFields(AdMatrixInfo.StyleInfo styleInfo, JSONObject jsonObject) {
        // A null target is replaced by a new object, so callers always get a non-null result to
        // chain on.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (styleInfo.title != null && !styleInfo.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), styleInfo.title);
        }
        return jsonObject;
    }
}
