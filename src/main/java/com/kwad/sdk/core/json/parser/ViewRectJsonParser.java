/*
 * Converts a view rectangle between its model fields and JSON: two double coordinates plus an
 * integer width and height. The interface methods cast the model and delegate to static helpers,
 * and the writer puts only non-zero values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.bridge.model.ViewRect;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ViewRectJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((ViewRect) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ViewRect) jsonModel, json);
    }

    private static void fillFromJson(ViewRect viewRect, JSONObject json) {
        if (json == null) {
            return;
        }
        // Unlike optInt, optDouble returns NaN rather than 0 when the entry is absent or
        // unreadable, so a missing coordinate is stored as NaN.
        viewRect.x = json.optDouble(StringDecoder.decode("", ""));
        viewRect.y = json.optDouble(StringDecoder.decode("", ""));
        // optInt truncates a fractional width or height to an int.
        viewRect.width = json.optInt(StringDecoder.decode("", ""));
        viewRect.height = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(ViewRect viewRect, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        double x = viewRect.x;
        if (x != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), x);
        }
        double y = viewRect.y;
        if (y != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), y);
        }
        int width = viewRect.width;
        if (width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), width);
        }
        int height = viewRect.height;
        if (height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), height);
        }
        return json;
    }
}
