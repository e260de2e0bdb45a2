/*
 * Reads and writes the single integer value of TachikomaValue2 under one JSON key, casting the
 * generic model in both JsonParser2 entry points.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaValue2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaValueJsonParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((TachikomaValue2) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((TachikomaValue2) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the value as it was.
     */
    private static void readFields(TachikomaValue2 tachikomaValue, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is missing or not numeric, the fallback comes from parsing a decoded string
        // into an Integer. That parse runs on every call and throws NumberFormatException if the
        // string is not a whole number.
        tachikomaValue.value = jSONObject.optInt(StringDecoder.decode("", ""),
                new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeFields(TachikomaValue2 tachikomaValue, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The value is written unconditionally, zero included. A stored 0 therefore reads back as
        // 0 rather than being replaced by the reader's fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaValue.value);
        return jSONObject;
    }
}
