/*
 * Converts an AdInfo.H5Config to and from a JSONObject: three integer settings, the string tagTip
 * and one boolean switch. parseJson casts the model and fills every field from the keys returned
 * by StringDecoder.decode. toJson writes only the fields that differ from their defaults, so a
 * default-only config produces an empty object. Any other model type passed in throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class H5ConfigJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.H5ConfigJsonParser.readFields((AdInfo.H5Config) model, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.H5ConfigJsonParser.writeFields((AdInfo.H5Config) model, json);
    }

    private static void readFields(AdInfo.H5Config config, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // Each optInt gives 0 for a missing or non-numeric key, so absent settings read as 0.
            config.apiMisTouch = json.optInt(StringDecoder.decode("", ""));
            config.apiAdTag = json.optInt(StringDecoder.decode("", ""));
            config.apiBreathLamp = json.optInt(StringDecoder.decode("", ""));
            config.tagTip = json.optString(StringDecoder.decode("", ""));
            // A JSON null arrives from optString as the text "null" and is stored as "".
            if (JSONObject.NULL.toString().equals(config.tagTip)) {
                config.tagTip = "";
            }

            // A missing switch reads as false.
            config.aggregateMiddlePageShowPathSwitch = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(AdInfo.H5Config config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Each field is skipped when it holds its default: 0 for the integers, null or "" for
        // tagTip, false for the switch. For example, apiAdTag 2 with everything else at default
        // writes a single key.
        if (config.apiMisTouch != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), config.apiMisTouch);
        }

        if (config.apiAdTag != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), config.apiAdTag);
        }

        if (config.apiBreathLamp != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), config.apiBreathLamp);
        }

        if (config.tagTip != null && !config.tagTip.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), config.tagTip);
        }

        if (config.aggregateMiddlePageShowPathSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), config.aggregateMiddlePageShowPathSwitch);
        }

        return json;
    }
}
