/*
 * Reads and writes the two integers of AdMatrixInfo.RotateDegreeInfo, rotateDegree and direction,
 * against a JSONObject; RotateInfoParser stores three instances of this model. Missing keys read
 * as 0 and zero values are not written, so both directions agree on 0 as unset.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RotateDegreeInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((AdMatrixInfo.RotateDegreeInfo) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.RotateDegreeInfo) obj, jSONObject);
    }

    /**
     * Returns without changes when the object is null, so existing values stay.
     */
    private static void readFields(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rotateDegreeInfo.rotateDegree = jSONObject.optInt(StringDecoder.decode("", ""));
        rotateDegreeInfo.direction = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Fills and returns the passed object, creating one only when none is given.
     */
    private static JSONObject writeFields(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = rotateDegreeInfo.rotateDegree;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        int i2 = rotateDegreeInfo.direction;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i2);
        }
        return jSONObject;
    }
}
