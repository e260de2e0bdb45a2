/*
 * Reads and writes only the height of a view size model as JSON, casting the generic model in the
 * interface methods and delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.ViewSize;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ViewSizeJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((ViewSize) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ViewSize) jsonModel, json);
    }

    private static void fillFromJson(ViewSize viewSize, JSONObject json) {
        if (json == null) {
            return;
        }
        // Only the height entry is read; if it is absent, height is set to 0.
        viewSize.height = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(ViewSize viewSize, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int height = viewSize.height;
        // A zero height is omitted, and reading the resulting JSON restores 0.
        if (height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), height);
        }
        return json;
    }
}
