/*
 * Serializes the single enableShake flag of StatusInfo.NativeAdStyleControl; parseJson and toJson
 * cast the model and call the static helpers below.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdStyleControlParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((StatusInfo.NativeAdStyleControl) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((StatusInfo.NativeAdStyleControl) object, jsonObject);
    }

    private static void parseFields(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject jsonObject) {
        // A null object leaves enableShake untouched; otherwise an absent or non-boolean value
        // reads as false.
        if (jsonObject == null) return;
        nativeAdStyleControl.enableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        // Only a true flag is written, so toJson on a default instance returns an object with no
        // keys added.
        if (nativeAdStyleControl.enableShake) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdStyleControl.enableShake);
        };
        return jsonObject;
    }
}
