/*
 * Converts AdMatrixInfo.MatrixTemplate, made of three strings and one long, to and from JSON.
 * readFields pulls templateUrl, templateVersion, templateVersionCode and templateMd5 with the
 * org.json opt getters. writeFields puts back only the values that differ from what those getters
 * return for a missing key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTemplateConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((AdMatrixInfo.MatrixTemplate) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((AdMatrixInfo.MatrixTemplate) jsonModel, object);
    }

    private static void readFields(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null source returns at once and leaves the existing values.
            return;
        }
        matrixTemplate.templateUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateUrl)) {
            matrixTemplate.templateUrl = "";
        }
        // templateVersion is kept as text, while templateVersionCode below is read separately as a
        // number with optLong. Neither value is derived from the other here.
        matrixTemplate.templateVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateVersion)) {
            matrixTemplate.templateVersion = "";
        }
        matrixTemplate.templateVersionCode = jsonObject.optLong(StringDecoder.decode("", ""));
        // templateMd5 gets the same "null"-to-empty check as the other strings, so a JSON null
        // leaves it empty rather than holding the word null.
        matrixTemplate.templateMd5 = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateMd5)) {
            matrixTemplate.templateMd5 = "";
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (matrixTemplate.templateUrl != null && !matrixTemplate.templateUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTemplate.templateUrl);
        }
        if (matrixTemplate.templateVersion != null && !matrixTemplate.templateVersion.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTemplate.templateVersion);
        }
        // A templateVersionCode of 0 is omitted. For example, a code of 12 is written, and a
        // missing code reads back as 0.
        if (matrixTemplate.templateVersionCode != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTemplate.templateVersionCode);
        }
        // An empty templateMd5 is left out, and readFields turns the missing key back into an
        // empty string.
        if (matrixTemplate.templateMd5 != null && !matrixTemplate.templateMd5.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTemplate.templateMd5);
        }
        return object;
    }
}
