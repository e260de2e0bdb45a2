/*
 * Reads and writes the three string fields of an AdInfo.SmallAppJumpInfo under decoded keys; since
 * every field is a String, the only default is the empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SmallAppJumpInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if the model is not an AdInfo.SmallAppJumpInfo.
        readFields((AdInfo.SmallAppJumpInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.SmallAppJumpInfo) model, json);
    }

    private static void readFields(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        // A null object keeps the fields unchanged; otherwise each field is replaced, and a
        // missing key gives "".
        if (json != null) {
            smallAppJumpInfo.smallAppJumpUrl = json.optString(StringDecoder.decode("", ""));
            // optString reports a JSON null as the text "null", so that text is turned into ""
            // here and for the two fields below.
            if (JSONObject.NULL.toString().equals(smallAppJumpInfo.smallAppJumpUrl)) {
                smallAppJumpInfo.smallAppJumpUrl = "";
            }
            smallAppJumpInfo.originId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppJumpInfo.originId)) {
                smallAppJumpInfo.originId = "";
            }
            smallAppJumpInfo.mediaSmallAppId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppJumpInfo.mediaSmallAppId)) {
                smallAppJumpInfo.mediaSmallAppId = "";
            }
        }
    }

    private static JSONObject writeFields(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        if (json == null) {
            // When the caller passes no object a new one is returned; otherwise the given one is
            // filled and returned.
            json = new JSONObject();
        }
        // A field is written only if it is non-null and non-empty, so a null field reads back as
        // "" rather than null.
        if (smallAppJumpInfo.smallAppJumpUrl != null && !smallAppJumpInfo.smallAppJumpUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), smallAppJumpInfo.smallAppJumpUrl);
        }
        if (smallAppJumpInfo.originId != null && !smallAppJumpInfo.originId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), smallAppJumpInfo.originId);
        }
        if (smallAppJumpInfo.mediaSmallAppId != null && !smallAppJumpInfo.mediaSmallAppId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), smallAppJumpInfo.mediaSmallAppId);
        }
        return json;
    }
}
