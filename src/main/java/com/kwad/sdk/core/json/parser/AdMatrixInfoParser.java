/*
 * Maps an AdMatrixInfo to and from a JSONObject that holds two nested models and a list of
 * MatrixTag entries. The public JsonParser2 methods cast the model and forward it to private
 * static helpers, with keys taken from StringDecoder.decode. Each nested model parses its own
 * sub-object. On output, toJson hands the two models to JsonUtils.putJsonModel and the tag list to
 * JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdMatrixInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdMatrixInfo) jsonModel, object);
    }

    private static void fromJson(AdMatrixInfo matrixAdInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        // Both nested models are replaced with new instances whenever object is non-null, even
        // when their sub-object is absent. In that case optJSONObject passes null to their
        // parseJson.
        matrixAdInfo.styles = new AdMatrixInfo.Styles();
        matrixAdInfo.styles.parseJson(object.optJSONObject(StringDecoder.decode("", "")));
        matrixAdInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
        matrixAdInfo.adDataV2.parseJson(object.optJSONObject(StringDecoder.decode("", "")));
        // A new list is built on each parse, so a missing array yields an empty list. Every index
        // adds one tag, including non-object elements that optJSONObject turns into null.
        matrixAdInfo.tag = new ArrayList();
        JSONArray array = object.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdMatrixInfo.MatrixTag tag = new AdMatrixInfo.MatrixTag();
                tag.parseJson(array.optJSONObject(i));
                matrixAdInfo.tag.add(tag);
            }
        }
    }

    private static JSONObject toJson(AdMatrixInfo matrixAdInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putJsonModel(object, StringDecoder.decode("", ""), matrixAdInfo.styles);
        JsonUtils.putJsonModel(object, StringDecoder.decode("", ""), matrixAdInfo.adDataV2);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), matrixAdInfo.tag);
        return object;
    }
}
