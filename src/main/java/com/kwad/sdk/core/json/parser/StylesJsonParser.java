/*
 * Converts AdMatrixInfo.Styles to and from JSON; its only mapped field is a list of
 * AdMatrixInfo.MatrixTemplate. Each array element is parsed by a new MatrixTemplate's own
 * parseJson. When writing, the whole list goes to JsonUtils.putValue under a single key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class StylesJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((AdMatrixInfo.Styles) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((AdMatrixInfo.Styles) model, jsonObject);
    }

    private static void parseJsonFields(AdMatrixInfo.Styles styles, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The list is rebuilt on every parse, so a missing array yields an empty list rather than
        // stale entries or null.
        styles.templateList = new ArrayList();
        JSONArray optJSONArray = jsonObject.optJSONArray(StringDecryptor.decrypt("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdMatrixInfo.MatrixTemplate matrixTemplate = new AdMatrixInfo.MatrixTemplate();
                // optJSONObject gives null for an element that is not an object, but a template is
                // still appended for each index, which keeps the list size equal to the array
                // length.
                matrixTemplate.parseJson(optJSONArray.optJSONObject(i));
                styles.templateList.add(matrixTemplate);
            }
        }
    }

    private static JSONObject toJsonFields(AdMatrixInfo.Styles styles, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The list is written unconditionally, with no check for null or empty as the scalar
        // parsers use.
        com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), styles.templateList);
        return jsonObject;
    }
}
