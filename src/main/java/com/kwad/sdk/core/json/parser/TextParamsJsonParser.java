package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.TextCountersHandler.TextParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Moves the string text of a TextParams to and from a JSONObject. The public methods cast the
 * model to TextParams and delegate, and a null source leaves the model untouched.
 */
public final class TextParamsJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        TextParamsJsonParser.readFields((TextParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return TextParamsJsonParser.writeFields((TextParams) model, json);
    }

    private static void readFields(TextParams params, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // optString returns "" for a missing key and "null" for a JSON null. The check below
            // turns "null" into "", so text is never null after a read.
            params.text = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(params.text)) {
                params.text = "";
            }

        }
    }

    private static JSONObject writeFields(TextParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Null or empty text is skipped, since both read back as "".
        if (params.text != null && !params.text.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), params.text);
        }

        return json;
    }
}
