package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatusParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Copies the two integer fields showLiveStatus and showLiveStyle of a LiveStatusParams to and from
 * a JSONObject. The public methods cast and delegate, and toJson returns the object it filled.
 */
public final class LiveStatusJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        LiveStatusJsonParser.readFields((LiveStatusParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return LiveStatusJsonParser.writeFields((LiveStatusParams) model, json);
    }

    private static void readFields(LiveStatusParams params, JSONObject json) {
        // Without a source object both fields keep their present values.
        if (json == null) {
            return;
        } else {
            // Each optInt gives 0 when its key is missing or non-numeric.
            params.showLiveStatus = json.optInt(StringDecoder.decode("", ""));
            params.showLiveStyle = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(LiveStatusParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Zero values are omitted. For example, showLiveStatus 1 and showLiveStyle 0 write only
        // the status key, and a read restores style as 0.
        if (params.showLiveStatus != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.showLiveStatus);
        }

        if (params.showLiveStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.showLiveStyle);
        }

        return json;
    }
}
