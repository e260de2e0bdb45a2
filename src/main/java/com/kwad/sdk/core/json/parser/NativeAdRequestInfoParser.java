/*
 * Handles StatusInfo.NativeAdRequestInfo, which holds one nested NativeAdStyleControl. Parsing
 * builds that child and lets it read its own sub-object; writing hands the child to
 * JsonUtils.putModel under a key from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdRequestInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((StatusInfo.NativeAdRequestInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((StatusInfo.NativeAdRequestInfo) object, jsonObject);
    }

    private static void parseFields(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;
        // The child is recreated on each parse, discarding earlier state. optJSONObject yields
        // null when the key is absent or not a JSON object, and that null goes to the child's
        // parseJson.
        nativeAdRequestInfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", ""))
        );
    }

    private static JSONObject writeFields(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
         JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), nativeAdRequestInfo.nativeAdStyleControl);
        return jsonObject;
    }
}
