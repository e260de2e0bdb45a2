/*
 * Converts an AdRequestInfo2 between its fields and a JSONObject: three int values and one long
 * timestamp. The casts in parseJson and toJson tie this parser to that model class. Missing keys
 * parse as 0, and zero fields are left out when writing, so both directions treat 0 as "not set".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.AdRequestInfo2;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class AdRequestInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((AdRequestInfo2) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((AdRequestInfo2) model, jsonObject);
    }

    private static void parseJsonFields(AdRequestInfo2 adRequestInfo2, JSONObject jsonObject) {
        // A null object returns early and keeps whatever values the model already held.
        if (jsonObject == null) {
            return;
        }
        adRequestInfo2.adStyle = jsonObject.optInt(StringDecryptor.decrypt("", ""));
        adRequestInfo2.taskType = jsonObject.optInt(StringDecryptor.decrypt("", ""));
        adRequestInfo2.count = jsonObject.optInt(StringDecryptor.decrypt("", ""));
        // optLong keeps the full 64-bit range of timestamp; a value such as 5000000000 would not
        // fit in an int.
        adRequestInfo2.timestamp = jsonObject.optLong(StringDecryptor.decrypt("", ""));
    }

    private static JSONObject toJsonFields(AdRequestInfo2 adRequestInfo2, JSONObject jsonObject) {
        // A caller can pass an existing object to add these keys to it; passing null yields a
        // fresh object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adRequestInfo2.adStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adRequestInfo2.adStyle);
        }
        if (adRequestInfo2.taskType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adRequestInfo2.taskType);
        }
        if (adRequestInfo2.count != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adRequestInfo2.count);
        }
        // A timestamp of 0 is omitted, and optLong restores 0 when the output is parsed again.
        if (adRequestInfo2.timestamp != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), adRequestInfo2.timestamp);
        }
        return jsonObject;
    }
}
