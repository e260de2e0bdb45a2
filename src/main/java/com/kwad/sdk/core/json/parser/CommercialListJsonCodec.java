/*
 * Converts the string list in a UserBehaviorInfo to and from a JSON array stored under one key.
 * parseJson and toJson cast the model and call the read and write helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.behavior.model.UserBehaviorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialListJsonCodec implements JsonParser2
{

    private static void readCommercialList(UserBehaviorInfo userBehaviorInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The list is replaced before the array is checked. A non-null object without the array
        // therefore leaves behaviors empty rather than keeping earlier entries.
        userBehaviorInfo.behaviors = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is cast to String, so the array is expected to hold only JSON
                // strings.
                userBehaviorInfo.behaviors.add((String) array.opt(i));
            }
        }
    }

    private static JSONObject writeCommercialList(UserBehaviorInfo userBehaviorInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // The list is written without any empty or null check, unlike the zero-skipping done for
        // the scalar fields.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), userBehaviorInfo.behaviors);
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readCommercialList((UserBehaviorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeCommercialList((UserBehaviorInfo) model, json);
    }
}
