/*
 * Converts a text result to and from JSON, holding one string field. The interface methods cast
 * the model and pass it to the private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.TextJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsTextResultParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((TextJsHandler.TextResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TextJsHandler.TextResult) jsonModel, jSONObject);
    }

    private static void parseFromJson(TextJsHandler.TextResult textResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString yields "" for a missing key and the text "null" for a JSON null; the check
        // below turns the latter into "" so both cases read the same.
        textResult.text = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(textResult.text)) {
            textResult.text = "";
        }
    }

    private static JSONObject toJson(TextJsHandler.TextResult textResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty text are both left out, and parseFromJson reads either back as "".
        if (textResult.text != null && !textResult.text.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), textResult.text);
        }
        return jSONObject;
    }
}
