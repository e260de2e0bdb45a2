/*
 * Maps the styleId, type and isHide fields of AdMatrixInfo.MatrixTag to and from JSON. parseJson
 * and toJson cast the model and delegate to the private static helpers, each field under its own
 * key from StringDecoder.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTagConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((AdMatrixInfo.MatrixTag) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((AdMatrixInfo.MatrixTag) jsonModel, object);
    }

    private static void readFields(AdMatrixInfo.MatrixTag matrixTag, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        matrixTag.styleId = jsonObject.optInt(StringDecoder.decode("", ""));
        matrixTag.type = jsonObject.optString(StringDecoder.decode("", ""));
        // The text "null", which optString can return for a JSON null, becomes an empty string.
        if (JSONObject.NULL.toString().equals(matrixTag.type)) {
            matrixTag.type = "";
        }
        // optBoolean returns false for a missing key and also accepts the strings "true" and
        // "false" in any letter case.
        matrixTag.isHide = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdMatrixInfo.MatrixTag matrixTag, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (matrixTag.styleId != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTag.styleId);
        }
        if (matrixTag.type != null && !matrixTag.type.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTag.type);
        }
        // Only true is written. False is left out because reading a missing key gives false
        // anyway.
        if (matrixTag.isHide) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixTag.isHide);
        }
        return object;
    }
}
