/*
 * Reads and writes the single forcedWatch flag of a DrawAdInfo through a JSONObject; parseJson and
 * toJson cast the model and delegate to the two private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DrawAdInfoParser implements JsonParser2 {
    private static void parseDrawAdInfo(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is absent or not a boolean.
        drawAdInfo.forcedWatch = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject buildDrawAdInfoJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written, so false and an absent key are the same on the wire, and both read
        // back as false.
        if (drawAdInfo.forcedWatch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), drawAdInfo.forcedWatch);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseDrawAdInfo((AdStyleInfo.PlayDetailInfo.DrawAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildDrawAdInfoJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) jsonModel, json);
    }
}
