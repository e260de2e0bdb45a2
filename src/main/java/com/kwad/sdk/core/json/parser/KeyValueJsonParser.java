package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.kv.model.item.KeyValuePair;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Reads and writes a KeyValuePair, a string key plus an int value, against a JSONObject. Both
 * public methods cast the model and delegate. A pair holding "" and 0 serialises to an empty
 * object.
 */
public final class KeyValueJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.KeyValueJsonParser.readFields((KeyValuePair) model, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.KeyValueJsonParser.writeFields((KeyValuePair) model, json);
    }

    private static void readFields(KeyValuePair pair, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // optString returns "" when missing; the JSON null text "null" is also mapped to ""
            // just below.
            pair.key = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(pair.key)) {
                pair.key = "";
            }

            // The value becomes 0 if its key is absent or not numeric.
            pair.value = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(KeyValuePair pair, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Each half of the pair is written independently. A key of "x" with value 0 writes only
        // the key entry, and reading that back still gives value 0.
        if (pair.key != null && !pair.key.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), pair.key);
        }

        if (pair.value != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), pair.value);
        }

        return json;
    }
}
