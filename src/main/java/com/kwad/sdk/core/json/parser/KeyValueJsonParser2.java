/*
 * Converts a KeyValueHandler.KeyValue to and from JSON under two decoded keys. Both key and value
 * are read with optString and written only when non-empty. The public methods cast the model and
 * delegate to these helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.KeyValueHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class KeyValueJsonParser2 implements JsonParser2 {
    private static void parseFields(KeyValueHandler.KeyValue keyValue, JSONObject json) {
        if (json == null) {
            return;
        }
        // A stored value that is literally the text null can't be told apart from JSON null here,
        // and it also becomes an empty string.
        keyValue.key = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(keyValue.key)) {
            keyValue.key = "";
        }
        keyValue.value = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(keyValue.value)) {
            keyValue.value = "";
        }
    }

    private static JSONObject writeFields(KeyValueHandler.KeyValue keyValue, JSONObject json) {
        // When the caller passes no object, a new one is created and returned, so callers must use
        // the return value rather than the argument.
        if (json == null) {
            json = new JSONObject();
        }
        String key = keyValue.key;
        if (key != null && !key.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), keyValue.key);
        }
        String value = keyValue.value;
        if (value != null && !value.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), keyValue.value);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((KeyValueHandler.KeyValue) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((KeyValueHandler.KeyValue) model, json);
    }
}
