/*
 * Converts an AdMatrixInfo.ShakeInfo to and from a JSONObject. It covers title and subtitle
 * strings, two ints and a boolean, each under a decoded key, and leaves default values out on
 * output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ShakeInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.ShakeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.ShakeInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        // For a null object all five fields stay as they were.
        if (json != null) {
            shakeInfo.title = json.optString(StringDecoder.decode("", ""));
            // A JSON null arrives from optString as the text "null" and is stored as "", matching
            // the empty result for a missing key.
            if (JSONObject.NULL.toString().equals(shakeInfo.title)) {
                shakeInfo.title = "";
            }
            shakeInfo.subtitle = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(shakeInfo.subtitle)) {
                shakeInfo.subtitle = "";
            }
            // Missing ints become 0 and a missing boolean becomes false.
            shakeInfo.acceleration = json.optInt(StringDecoder.decode("", ""));
            shakeInfo.clickDisabled = json.optBoolean(StringDecoder.decode("", ""));
            shakeInfo.componentIndex = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are skipped; both parse back as "".
        if (shakeInfo.title != null && !shakeInfo.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.title);
        }
        if (shakeInfo.subtitle != null && !shakeInfo.subtitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.subtitle);
        }
        // Zero and false are not written; for example, componentIndex 0 leaves no key and reads
        // back as 0.
        if (shakeInfo.acceleration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.acceleration);
        }
        if (shakeInfo.clickDisabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.clickDisabled);
        }
        if (shakeInfo.componentIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.componentIndex);
        }
        return json;
    }
}
