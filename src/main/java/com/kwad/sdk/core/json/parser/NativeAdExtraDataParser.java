/*
 * Reads and writes the three fields of NativeAdExtraDataImpl (enableShake, showLiveStatus and
 * showLiveStyle) through a JSONObject, using keys produced by StringDecoder.decode. parseJson and
 * toJson only cast the JsonModel and hand it to the static helpers. Absent keys read as false or
 * zero, and the writer leaves out fields at those values. For example, showLiveStatus = 0 produces
 * no entry and reads back as 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdExtraDataParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((NativeAdExtraDataImpl) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((NativeAdExtraDataImpl) object, jsonObject);
    }

    private static void parseFields(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject jsonObject) {
        if (jsonObject == null) return;
        nativeAdExtraDataImpl.enableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // optInt falls back to 0 when the value is missing or cannot be read as a number.
        nativeAdExtraDataImpl.showLiveStatus = jsonObject.optInt(StringDecoder.decode("", ""));
        nativeAdExtraDataImpl.showLiveStyle = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        // A false enableShake is not written, matching the false that optBoolean returns for a
        // missing key.
        if (nativeAdExtraDataImpl.enableShake) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdExtraDataImpl.enableShake);
        };if (nativeAdExtraDataImpl.showLiveStatus != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdExtraDataImpl.showLiveStatus);
        };if (nativeAdExtraDataImpl.showLiveStyle != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdExtraDataImpl.showLiveStyle);
        };
        return jsonObject;
    }
}
