/*
 * Reads and writes the single integer paramVersion of TachikomaParams under a key returned by
 * StringDecoder.decode. Reading uses optInt, so a missing key gives 0, and writing omits the key
 * when the value is 0. The result is that a version of 0 never appears in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaParamsParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        TachikomaParamsParser.readFields((TachikomaParams)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return TachikomaParamsParser.writeFields((TachikomaParams)jsonModel, json);
    }

    private static void readFields(TachikomaParams params, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null json returns early above, so paramVersion keeps its previous value instead of
        // dropping to 0.
        params.paramVersion = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(TachikomaParams params, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (params.paramVersion != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), params.paramVersion);
        }
        return result;
    }
}
