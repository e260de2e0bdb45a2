/*
 * Converts the play-detail section, which holds one integer type and six nested sub-models, to and
 * from a JSONObject. Parsing reads the type, then builds a new instance of each sub-model and lets
 * it parse its own nested object. Serializing writes the type when it is nonzero and passes each
 * sub-model to JsonUtils.putJsonModel, in the same order.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayDetailInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast is unchecked, so a model of another type throws ClassCastException.
        parsePlayDetailInfo((AdStyleInfo.PlayDetailInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildPlayDetailInfoJson((AdStyleInfo.PlayDetailInfo) jsonModel, jSONObject);
    }

    private static void parsePlayDetailInfo(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jSONObject) {
        // A null source returns early without touching any field.
        if (jSONObject == null) {
            return;
        }
        // The type defaults to 0 when missing, which toJson treats as unset.
        playDetailInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
        // Each sub-model gets a new instance before parsing, which throws away values from an
        // earlier parse. When its nested key is missing, optJSONObject passes null to that
        // sub-model's parseJson.
        playDetailInfo.detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        playDetailInfo.detailWebCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        playDetailInfo.detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        playDetailInfo.detailTopToolBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        playDetailInfo.actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        playDetailInfo.actionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        playDetailInfo.patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        playDetailInfo.patchAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        playDetailInfo.detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        playDetailInfo.detailCommonInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        playDetailInfo.drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        playDetailInfo.drawAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject buildPlayDetailInfoJson(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jSONObject) {
        // A null target gets a new JSONObject; otherwise the keys are added to the caller's
        // object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A type of 0 is omitted; a type of 3 is written as 3.
        int i = playDetailInfo.type;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        // Each sub-model is written under its own decoded key, in the order used by
        // parsePlayDetailInfo.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), playDetailInfo.detailWebCardInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), playDetailInfo.detailTopToolBarInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), playDetailInfo.actionBarInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), playDetailInfo.patchAdInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), playDetailInfo.detailCommonInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), playDetailInfo.drawAdInfo);
        // Returns the same instance that received the keys.
        return jSONObject;
    }
}
