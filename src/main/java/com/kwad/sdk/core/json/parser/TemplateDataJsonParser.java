/*
 * Converts AdMatrixInfo.TemplateData to and from JSON: two long times and a data string. Both
 * times use optLong, which defaults to 0 when the key is missing, and each is written only when
 * nonzero. The data string is read with optString and written only when non-empty. A model with
 * show time 3000, delay 0 and data "" writes a single key, and that key parses back to the same
 * three values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class TemplateDataJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((AdMatrixInfo.TemplateData) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((AdMatrixInfo.TemplateData) model, jsonObject);
    }

    private static void parseJsonFields(AdMatrixInfo.TemplateData templateData, JSONObject jsonObject) {
        // A null object returns early and keeps the model's existing values.
        if (jsonObject == null) {
            return;
        }
        // optLong keeps the full 64-bit range of these times; both times share the 0-means-absent
        // rule used in toJsonFields.
        templateData.templateShowTime = jsonObject.optLong(StringDecryptor.decrypt("", ""));
        templateData.templateDelayTime = jsonObject.optLong(StringDecryptor.decrypt("", ""));
        templateData.data = jsonObject.optString(StringDecryptor.decrypt("", ""));
        // A JSON null read as "null" is reset to "", so it is omitted on the next write.
        if (JSONObject.NULL.toString().equals(templateData.data)) {
            templateData.data = "";
        }
    }

    private static JSONObject toJsonFields(AdMatrixInfo.TemplateData templateData, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (templateData.templateShowTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), templateData.templateShowTime);
        }
        if (templateData.templateDelayTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), templateData.templateDelayTime);
        }
        // The null check matters for a model that was never parsed, since parsing always leaves a
        // non-null string.
        if (templateData.data != null && !templateData.data.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), templateData.data);
        }
        return jsonObject;
    }
}
