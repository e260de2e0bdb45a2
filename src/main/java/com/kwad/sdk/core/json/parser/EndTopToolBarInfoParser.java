/*
 * Maps the two string fields of an EndTopToolBarInfo, a button description and a reward icon URL,
 * to and from a JSONObject. Parsing overwrites the model in place and normalizes JSON null to an
 * empty string. Building writes a field only when it is non-null and non-empty. The JsonParser2
 * overrides cast the model and call the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class EndTopToolBarInfoParser implements JsonParser2 {
    private static void parseEndTopToolBarInfo(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        endTopToolBarInfo.callButtonDescription = json.optString(StringDecoder.decode("", ""));
        // optString renders JSON null as the text "null", so this check stores an empty string
        // instead; a literal "null" string value is emptied too.
        if (JSONObject.NULL.toString().equals(endTopToolBarInfo.callButtonDescription)) {
            endTopToolBarInfo.callButtonDescription = "";
        }
        endTopToolBarInfo.rewardIconUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(endTopToolBarInfo.rewardIconUrl)) {
            endTopToolBarInfo.rewardIconUrl = "";
        }
    }

    private static JSONObject buildEndTopToolBarInfoJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null field and an empty one are both left out, and either one parses back as an empty
        // string.
        if (endTopToolBarInfo.callButtonDescription != null && !endTopToolBarInfo.callButtonDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), endTopToolBarInfo.callButtonDescription);
        }
        if (endTopToolBarInfo.rewardIconUrl != null && !endTopToolBarInfo.rewardIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), endTopToolBarInfo.rewardIconUrl);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseEndTopToolBarInfo((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildEndTopToolBarInfoJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) jsonModel, json);
    }
}
