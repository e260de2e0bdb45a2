/*
 * Maps the single int viewType of a TachikomaViewData to and from a JSONObject. parseJson and
 * toJson cast the model and call the helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.TachikomaViewData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaViewJsonCodec implements JsonParser2
{

    private static void readTachikomaView(TachikomaViewData tachikomaView, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 when the key is missing or not numeric. This matches the writer, which
        // leaves out a viewType of 0.
        tachikomaView.viewType = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeTachikomaView(TachikomaViewData tachikomaView, JSONObject jsonObject) {
        // A null target yields a new JSONObject, which the caller receives only through the return
        // value.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        if (tachikomaView.viewType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), tachikomaView.viewType);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readTachikomaView((TachikomaViewData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeTachikomaView((TachikomaViewData) model, json);
    }
}
