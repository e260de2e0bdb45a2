/*
 * Converts an ExtraDisplayInfo's list of ExposeTagInfo entries to and from a JSON array stored
 * under one key. Parsing builds a fresh ExposeTagInfo for each array element and lets each one
 * parse itself. Building hands the whole list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExtraDisplayInfoParser implements JsonParser2 {
    private static void parseExtraDisplayInfo(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced before the key is looked up, so a missing or non-array value yields
        // an empty list rather than the previous entries.
        extraDisplayInfo.exposeTagInfoList = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                // optJSONObject returns null for an element that is not an object, but an entry is
                // still created and added, so the list length always matches the array length.
                exposeTagInfo.parseJson(array.optJSONObject(i));
                extraDisplayInfo.exposeTagInfoList.add(exposeTagInfo);
            }
        }
    }

    private static JSONObject buildExtraDisplayInfoJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), extraDisplayInfo.exposeTagInfoList);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseExtraDisplayInfo((AdStyleInfo.ExtraDisplayInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildExtraDisplayInfoJson((AdStyleInfo.ExtraDisplayInfo) jsonModel, json);
    }
}
