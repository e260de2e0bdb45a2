/*
 * Serializes AdInfo.NativeAdInfo, whose only handled field is a nested shakeInfo model. Parsing
 * the nested object is left to that model's own parseJson, and writing it goes through
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((AdInfo.NativeAdInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((AdInfo.NativeAdInfo) object, jsonObject);
    }

    private static void parseFields(AdInfo.NativeAdInfo nativeAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;
        // A new NativeAdShakeInfo replaces any existing one on every parse, even when the nested
        // key is missing; in that case optJSONObject passes null to its parseJson.
        nativeAdInfo.shakeInfo = new AdInfo.NativeAdShakeInfo();
        nativeAdInfo.shakeInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(AdInfo.NativeAdInfo nativeAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
         // The nested model is written under a key from StringDecoder.decode, with no default
         // check here, unlike the scalar parsers.
         JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), nativeAdInfo.shakeInfo);
        return jsonObject;
    }
}
