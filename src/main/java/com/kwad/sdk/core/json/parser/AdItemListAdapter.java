/*
 * Converts an AdItemList to and from JSON: readFields rebuilds a list of strings and a list of
 * parsed AdItemListEntry objects from two arrays, and writeFields puts both lists back
 * unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.feature.model.AdItemList;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdItemListAdapter implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    readFields((AdItemList) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return writeFields((AdItemList) jsonModel, json);
  }

  private static void readFields(AdItemList adItemList, JSONObject json) {
    if (json == null) {
      return;
    }
    // Both lists are replaced on each parse, and each stays empty when its key is missing or not
    // an array.
    adItemList.values = new ArrayList<>();
    JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
    if (array != null) {
      for (int i = 0; i < array.length(); i++) {
        // Each element is cast straight to String, so the array must hold JSON strings for this
        // loop to complete.
        adItemList.values.add((String) array.opt(i));
      }
    }
    adItemList.entries = new ArrayList<>();
    JSONArray entryArray = json.optJSONArray(StringDecoder.decode("", ""));
    if (entryArray != null) {
      for (int i = 0; i < entryArray.length(); i++) {
        AdItemList.AdItemListEntry adItemListEntry = new AdItemList.AdItemListEntry();
        adItemListEntry.parseJson(entryArray.optJSONObject(i));
        adItemList.entries.add(adItemListEntry);
      }
    }
  }

  private static JSONObject writeFields(AdItemList adItemList, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Both lists are handed to JsonUtils without empty or null checks, unlike the string fields in
    // the other adapters.
    JsonUtils.putValue(json, StringDecoder.decode("", ""), adItemList.values);
    JsonUtils.putValue(json, StringDecoder.decode("", ""), adItemList.entries);
    return json;
  }
}
