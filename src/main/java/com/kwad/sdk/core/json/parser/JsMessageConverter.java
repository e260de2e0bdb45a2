/*
 * Converts JsMessageHandler.JsMessageParams to and from JSON, and the only field handled is the
 * message string, stored under one key from StringDecoder. Both interface methods cast the model
 * and delegate to the private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsMessageConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((com.kwad.components.core.webview.jshandler.JsMessageHandler.JsMessageParams) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((com.kwad.components.core.webview.jshandler.JsMessageHandler.JsMessageParams) jsonModel, object);
    }

    private static void readFields(com.kwad.components.core.webview.jshandler.JsMessageHandler.JsMessageParams jsMessageParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        jsMessageParams.message = jsonObject.optString(StringDecoder.decode("", ""));
        // The text "null", which optString can return for a JSON null, becomes an empty string.
        // After any non-null read, message is therefore non-null and never that literal.
        if (JSONObject.NULL.toString().equals(jsMessageParams.message)) {
            jsMessageParams.message = "";
        }
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.jshandler.JsMessageHandler.JsMessageParams jsMessageParams, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // A null or empty message is omitted, which mirrors the empty-string default that
        // optString gives on read.
        if (jsMessageParams.message != null && !jsMessageParams.message.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), jsMessageParams.message);
        }
        return object;
    }
}
