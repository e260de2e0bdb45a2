/*
 * Reads and writes the single long creativeId of a CreativeIdParams through a JSONObject, using
 * the same cast-and-delegate pattern as the sibling parsers. Unlike them, writing emits the field
 * even when it is zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CreativeIdJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.CreativeIdJsonParser.readFields((CreativeIdParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.CreativeIdJsonParser.writeFields((CreativeIdParams) model, json);
    }

    private static void readFields(CreativeIdParams params, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // optLong returns the fallback given as its second argument when the key is missing or
            // not numeric. That fallback is parsed again from a decoded string on every call.
            params.creativeId = json.optLong(StringDecoder.decode("", ""), (new Long(StringDecoder.decode("", ""))).longValue());
        }
    }

    private static JSONObject writeFields(CreativeIdParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // There is no default check here, so a creativeId of 0 is written as well.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.creativeId);
        return json;
    }
}
