/*
 * Moves the two fields of AdInfo.NativeAdShakeInfo, an integer acceleration and an enableShake
 * flag, between the model and a JSONObject. Reading defaults absent keys to 0 and false, and
 * writing omits those same values, so the two directions stay symmetric.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdShakeInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((AdInfo.NativeAdShakeInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((AdInfo.NativeAdShakeInfo) object, jsonObject);
    }

    private static void parseFields(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;
        // A missing or non-numeric acceleration becomes 0 through optInt.
        nativeAdShakeInfo.acceleration = jsonObject.optInt(StringDecoder.decode("", ""));
        nativeAdShakeInfo.enableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        // An acceleration of 0 is left out; reading the missing key gives 0 again, so the value
        // survives a round trip.
        if (nativeAdShakeInfo.acceleration != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdShakeInfo.acceleration);
        };if (nativeAdShakeInfo.enableShake) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdShakeInfo.enableShake);
        };
        return jsonObject;
    }
}
