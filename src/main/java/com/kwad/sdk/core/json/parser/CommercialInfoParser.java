/*
 * Moves a CommercialEvent between object form and a JSONObject for JsonParser2. The overrides cast
 * the generic model and pass it to private static helpers. Three int fields and two strings are
 * read with org.json opt getters, and toJson writes only non-default values, keeping the two sides
 * symmetric.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.CommercialEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Throws ClassCastException if given anything other than a CommercialEvent.
        parseFromJson((CommercialEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((CommercialEvent) jsonModel, json);
    }

    /**
     * A null json leaves the event untouched; otherwise every field is reassigned.
     */
    private static void parseFromJson(CommercialEvent commercialEvent, JSONObject json) {
        if (json != null) {
            // status, code and subCode each fall back to 0 when absent, so a stored 0 cannot be
            // told apart from a missing key.
            commercialEvent.status = json.optInt(StringDecoder.decode("", ""));
            commercialEvent.code = json.optInt(StringDecoder.decode("", ""));
            commercialEvent.message = json.optString(StringDecoder.decode("", ""));
            // optString yields "null" for JSON null values
            if (JSONObject.NULL.toString().equals(commercialEvent.message)) {
                commercialEvent.message = "";
            }
            commercialEvent.detail = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(commercialEvent.detail)) {
                commercialEvent.detail = "";
            }
            commercialEvent.subCode = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(CommercialEvent commercialEvent, JSONObject json) {
        // A non-null json is filled in place and returned; a null one is replaced by a new object.
        JSONObject result = json == null ? new JSONObject() : json;
        // Default values are left out
        if (commercialEvent.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialEvent.status);
        }
        if (commercialEvent.code != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialEvent.code);
        }
        if (commercialEvent.message != null && !commercialEvent.message.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialEvent.message);
        }
        if (commercialEvent.detail != null && !commercialEvent.detail.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialEvent.detail);
        }
        // subCode 0 is omitted like status and code, and parsing restores it as 0.
        if (commercialEvent.subCode != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialEvent.subCode);
        }
        return result;
    }
}
