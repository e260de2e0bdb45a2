/*
 * Converts a DisplayState model to and from a JSONObject. parseJson and toJson cast the generic
 * model and pass it to private helpers, which read or write two booleans, an int and a long, each
 * under a decoded key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.DisplayState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DisplayStateJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if the model is not a DisplayState.
        readFields((DisplayState) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((DisplayState) model, json);
    }

    private static void readFields(DisplayState displayState, JSONObject json) {
        // A null object leaves all fields untouched; with any object, a missing key resets its
        // field to false or 0.
        if (json != null) {
            displayState.visible = json.optBoolean(StringDecoder.decode("", ""));
            displayState.active = json.optBoolean(StringDecoder.decode("", ""));
            displayState.showTime = json.optInt(StringDecoder.decode("", ""));
            displayState.duration = json.optLong(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(DisplayState displayState, JSONObject json) {
        if (json == null) {
            // Passing null gets a fresh object; a given object has the keys added in place and is
            // returned.
            json = new JSONObject();
        }
        // Defaults are skipped on output and readFields restores them, so showTime 0 writes no key
        // and reads back as 0.
        if (displayState.visible) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), displayState.visible);
        }
        if (displayState.active) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), displayState.active);
        }
        if (displayState.showTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), displayState.showTime);
        }
        if (displayState.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), displayState.duration);
        }
        return json;
    }
}
