/*
 * Reads and writes the two string values of an ExtraConfigItem through a JSONObject whose keys
 * come from StringDecoder.decode. parseJson2 turns both a missing key and a JSON null into "", and
 * toJson2 skips null or empty strings, so an empty value is never written and reads back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.config.item.HConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExtraConfigItemParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Any model that is not an ExtraConfigItem makes this cast throw ClassCastException.
        parseJson2((HConfigItem.ExtraConfigItem) model, json);
    }

    private static void parseJson2(HConfigItem.ExtraConfigItem extraConfigItem, JSONObject json) {
        if (json == null) {
            return;
        }
        extraConfigItem.primaryValue = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null value as the text "null"; this maps it, and any literal
        // "null" string, to "".
        if (JSONObject.NULL.toString().equals(extraConfigItem.primaryValue)) {
            extraConfigItem.primaryValue = "";
        }
        extraConfigItem.secondaryValue = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(extraConfigItem.secondaryValue)) {
            extraConfigItem.secondaryValue = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson2((HConfigItem.ExtraConfigItem) model, json);
    }

    private static JSONObject toJson2(HConfigItem.ExtraConfigItem extraConfigItem, JSONObject json) {
        // With no target object a new one is made; otherwise keys are added to the caller's
        // object, which is returned.
        if (json == null) {
            json = new JSONObject();
        }
        String primaryValue = extraConfigItem.primaryValue;
        // Null and "" are both left out; for example, a primaryValue of "" writes nothing.
        if (primaryValue != null && !primaryValue.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), extraConfigItem.primaryValue);
        }
        String secondaryValue = extraConfigItem.secondaryValue;
        if (secondaryValue != null && !secondaryValue.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), extraConfigItem.secondaryValue);
        }
        return json;
    }
}
