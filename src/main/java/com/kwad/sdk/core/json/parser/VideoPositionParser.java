/*
 * Converts the placement of a video inside a web card between JSON and its model. The data is four
 * fractional values (left and top ratios, width ratio, height-to-width ratio) and five integers
 * (margins, size, border radius). The interface methods cast to the position model and delegate to
 * private static readers and writers that handle each field under its own key. Unset values are
 * skipped when writing and take their defaults when reading.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPositionParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jSONObject);
    }

    private static void parseFromJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optDouble returns NaN, not 0.0, when a key is missing or not numeric, so an absent ratio
        // parses to NaN.
        videoPosition.leftMarginRation = jSONObject.optDouble(StringDecoder.decode("", ""));
        videoPosition.topMarginRation = jSONObject.optDouble(StringDecoder.decode("", ""));
        videoPosition.widthRation = jSONObject.optDouble(StringDecoder.decode("", ""));
        videoPosition.heightWidthRation = jSONObject.optDouble(StringDecoder.decode("", ""));
        // The integer fields default to 0 when absent. optInt truncates a fractional JSON number,
        // so 12.7 becomes 12.
        videoPosition.leftMargin = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPosition.topMargin = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPosition.width = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPosition.height = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPosition.borderRadius = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jSONObject) {
        // Entries are added to the given object, or to a new one when none is passed.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each ratio is written only when it differs from 0.0. For example, leftMarginRation 0.25
        // produces one entry, while 0.0 adds nothing.
        if (videoPosition.leftMarginRation != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.heightWidthRation);
        }
        // The integer fields follow the same rule: a width of 0 is omitted and reads back as 0.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.height);
        }
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPosition.borderRadius);
        }
        return jSONObject;
    }
}
