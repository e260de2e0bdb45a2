/*
 * Converts a NamedItemList between a JSON array under one decoded key and its list of NamedItem
 * entries. Each element is handed to NamedItem.parseJson. toJson writes the whole list back
 * through JsonHelper.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.module.base.model.NamedItem;
import com.kwad.sdk.module.base.model.NamedItemList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NamedItemListJsonParser implements JsonParser2 {
    private static void parseFields(NamedItemList namedItemList, JSONObject json) {
        if (json == null) {
            return;
        }
        // items is replaced before the array is read, so earlier entries are dropped. A missing or
        // non-array key leaves an empty list, not null.
        namedItemList.items = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            // Every index adds one entry, even when optJSONObject returns null for an element that
            // is not an object, so an array of 3 elements gives 3 items.
            for (int i = 0; i < array.length(); i++) {
                NamedItem item = new NamedItem();
                item.parseJson(array.optJSONObject(i));
                namedItemList.items.add(item);
            }
        }
    }

    private static JSONObject writeFields(NamedItemList namedItemList, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        com.kwad.sdk.utils.JsonHelper.putValue(json, StringDecoder.decode("", ""), namedItemList.items);
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((NamedItemList) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((NamedItemList) model, json);
    }
}
