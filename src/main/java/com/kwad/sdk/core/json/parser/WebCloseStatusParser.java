/*
 * Converts a close-status model, made of a boolean success flag and an integer type, to and from
 * JSON through interface methods that cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebCloseStatusParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((WebCloseStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebCloseStatus) jsonModel, jSONObject);
    }

    private static void parseFromJson(WebCloseStatus webCloseStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false for a missing key and optInt gives 0, which are the values toJson
        // leaves out.
        webCloseStatus.interactSuccess = jSONObject.optBoolean(StringDecoder.decode("", ""));
        webCloseStatus.closeType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebCloseStatus webCloseStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only a true flag is written; false is implied when the key is absent.
        if (webCloseStatus.interactSuccess) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webCloseStatus.interactSuccess);
        }
        // A closeType of 0 is likewise omitted.
        if (webCloseStatus.closeType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webCloseStatus.closeType);
        }
        return jSONObject;
    }
}
