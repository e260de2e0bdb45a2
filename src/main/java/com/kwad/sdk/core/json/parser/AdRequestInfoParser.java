/*
 * Maps an AdRequestInfo model to and from a JSONObject covering four fields: source, extra, type
 * and count. parseJson and toJson cast the generic JsonModel and delegate to static helpers that
 * do the work. Each key is obtained at run time from StringDecoder.decode rather than written as a
 * literal. Reading falls back to defaults for absent keys, and writing skips fields that hold
 * those defaults, so a written object carries only the keys whose values were not defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdRequestInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         // The cast throws ClassCastException if the model passed in is not an AdRequestInfo.
         parseFields((AdRequestInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((AdRequestInfo) object, jsonObject);
    }

    private static void parseFields(AdRequestInfo adRequestInfo, JSONObject jsonObject) {
        if (jsonObject == null) return;
        adRequestInfo.source = jsonObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null", and this maps that text to an empty
        // string; a source that really is the string "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(adRequestInfo.source)) {
            adRequestInfo.source = "";
        }
        adRequestInfo.extra = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adRequestInfo.extra)) {
            adRequestInfo.extra = "";
        }
        adRequestInfo.type = jsonObject.optInt(StringDecoder.decode("", ""));
        adRequestInfo.count = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdRequestInfo adRequestInfo, JSONObject jsonObject) {
        // When the caller supplies a JSONObject, the fields are added to it and that same instance
        // is returned.
        if (jsonObject == null) jsonObject = new JSONObject();
        // Null and empty strings are both left out, so a null source reads back as "" rather than
        // null.
        if (adRequestInfo.source != null && !adRequestInfo.source.equals("")) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adRequestInfo.source);
        };if (adRequestInfo.extra != null && !adRequestInfo.extra.equals("")) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adRequestInfo.extra);
        };if (adRequestInfo.type != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adRequestInfo.type);
        };if (adRequestInfo.count != 0) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adRequestInfo.count);
        };
        return jsonObject;
    }
}
