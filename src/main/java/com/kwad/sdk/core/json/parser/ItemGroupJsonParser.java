/*
 * Reads and writes an ItemGroup: a name string, a boolean flag and a list of ItemEntry children.
 * Parsing hands each array element to a new ItemEntry's own parseJson, so nested fields are
 * handled by the child model rather than here. On output the name is omitted when empty and the
 * flag when false. The entries list is always passed to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.module.model.item.ItemEntry;
import com.kwad.sdk.module.model.item.ItemGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public final class ItemGroupJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJsonFields((ItemGroup) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonFields((ItemGroup) model, jsonObject);
    }

    private static void parseJsonFields(ItemGroup itemGroup, JSONObject jsonObject) {
        // A null object returns before entries is replaced, so the existing list stays as it was,
        // even if it is null.
        if (jsonObject == null) {
            return;
        }
        itemGroup.name = jsonObject.optString(StringDecryptor.decrypt("", ""));
        // A JSON null comes back from optString as the text "null"; clearing it to "" keeps it out
        // of the written output.
        if (JSONObject.NULL.toString().equals(itemGroup.name)) {
            itemGroup.name = "";
        }
        // optBoolean gives false for a missing key, which is the same value toJsonFields leaves
        // out.
        itemGroup.enabled = jsonObject.optBoolean(StringDecryptor.decrypt("", ""));
        // The list is replaced on every parse, so entries from an earlier parse never carry over,
        // and a missing array leaves an empty list rather than null.
        itemGroup.entries = new ArrayList<>();
        JSONArray optJSONArray = jsonObject.optJSONArray(StringDecryptor.decrypt("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                ItemEntry itemEntry = new ItemEntry();
                // optJSONObject returns null for an element that is not an object, yet an entry is
                // still added for each index, so a 3-element array always gives 3 entries.
                itemEntry.parseJson(optJSONArray.optJSONObject(i));
                itemGroup.entries.add(itemEntry);
            }
        }
    }

    private static JSONObject toJsonFields(ItemGroup itemGroup, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (itemGroup.name != null && !itemGroup.name.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), itemGroup.name);
        }
        if (itemGroup.enabled) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), itemGroup.enabled);
        }
        // Unlike the name and flag, entries is written with no empty or null check.
        com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecryptor.decrypt("", ""), itemGroup.entries);
        return jsonObject;
    }
}
