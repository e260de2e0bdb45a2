package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LoadTypeHandler.LoadTypeParams;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Carries the single integer loadType of a LoadTypeParams between the model and a JSONObject. The
 * public methods cast to LoadTypeParams, so any other model throws ClassCastException.
 */
public final class LoadTypeJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.LoadTypeJsonParser.readFields((LoadTypeParams) model, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.LoadTypeJsonParser.writeFields((LoadTypeParams) model, json);
    }

    private static void readFields(LoadTypeParams params, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // A missing or non-numeric value sets loadType to 0.
            params.loadType = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(LoadTypeParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // A loadType of 0 is left out, so reading the result back gives 0 again.
        if (params.loadType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.loadType);
        }

        return json;
    }
}
