/*
 * Converts AdMatrixInfo.RotateInfo, two strings plus four nested models, to and from a JSONObject.
 * readFields copies title and subTitle directly, then for each nested key builds a fresh model,
 * stores it on the RotateInfo and lets that model parse its own sub-object. writeFields puts the
 * strings when non-empty and then hands each nested model to JsonUtils.putJsonModel. The nested
 * models are one DownloadTexts and three RotateDegreeInfo instances kept in x, y and z.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RotateInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((AdMatrixInfo.RotateInfo) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.RotateInfo) obj, jSONObject);
    }

    private static void readFields(AdMatrixInfo.RotateInfo rotateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rotateInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rotateInfo.title)) {
            rotateInfo.title = "";
        }
        rotateInfo.subTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rotateInfo.subTitle)) {
            rotateInfo.subTitle = "";
        }
        // Each nested model is assigned before it parses, so after a read all four fields refer to
        // new objects even when a sub-object is missing; optJSONObject then passes null to that
        // model's parseJson. Any models held before the read are replaced.
        AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
        rotateInfo.downloadTexts = downloadTexts;
        downloadTexts.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.x = rotateDegreeInfo;
        rotateDegreeInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo2 = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.y = rotateDegreeInfo2;
        rotateDegreeInfo2.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo3 = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.z = rotateDegreeInfo3;
        rotateDegreeInfo3.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(AdMatrixInfo.RotateInfo rotateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = rotateInfo.title;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rotateInfo.title);
        }
        String str2 = rotateInfo.subTitle;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rotateInfo.subTitle);
        }
        // Unlike the strings, the nested models are passed to putJsonModel with no null or empty
        // check made here.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), rotateInfo.downloadTexts);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), rotateInfo.x);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), rotateInfo.y);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), rotateInfo.z);
        return jSONObject;
    }
}
