/*
 * Reads and writes the name and value strings of a NamedItem. Absent keys and JSON nulls become
 * empty strings, and empty strings are left out again when writing. NamedItemListJsonParser builds
 * NamedItem entries for each array element.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.module.base.model.NamedItem;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NamedItemJsonParser implements JsonParser2 {
    private static void parseFields(NamedItem namedItem, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns an empty string for a missing key, so name is set even when the object
        // lacks it.
        namedItem.name = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(namedItem.name)) {
            namedItem.name = "";
        }
        namedItem.value = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(namedItem.value)) {
            namedItem.value = "";
        }
    }

    private static JSONObject writeFields(NamedItem namedItem, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Fields are written in the order they are read, name then value, each only when
        // non-empty. An item with both fields empty adds no keys and returns the given object
        // unchanged.
        String name = namedItem.name;
        if (name != null && !name.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), namedItem.name);
        }
        String value = namedItem.value;
        if (value != null && !value.equals("")) {
            com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), namedItem.value);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((NamedItem) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((NamedItem) model, json);
    }
}
