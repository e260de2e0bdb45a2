/*
 * Reads and writes the JsHandlerParams of JsParamsHandler: a boolean flag, a message, an integer
 * code and a nested ExtraInfo model. The flag, message and code follow the skip-default rule of
 * the sibling parsers. The nested model is handled through ExtraInfo.parseJson on read and
 * JsonUtils.putJsonModel on write, so its own keys sit in a sub-object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsParamsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.bridge.model.ExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsHandlerParamsParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        JsHandlerParamsParser.readFields((JsParamsHandler.JsHandlerParams)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return JsHandlerParamsParser.writeFields((JsParamsHandler.JsHandlerParams)jsonModel, json);
    }

    private static void readFields(JsParamsHandler.JsHandlerParams params, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is missing, and writeFields only emits true, so
        // false is never written.
        params.enable = json.optBoolean(StringDecoder.decode("", ""));
        params.message = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(params.message)) {
            params.message = "";
        }
        params.code = json.optInt(StringDecoder.decode("", ""));
        // A new ExtraInfo is always created before the nested object is read, replacing any
        // earlier instance; optJSONObject passes null when the key is absent.
        params.extraInfo = new ExtraInfo();
        params.extraInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(JsParamsHandler.JsHandlerParams params, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (params.enable) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), params.enable);
        }
        if (params.message != null && !params.message.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), params.message);
        }
        if (params.code != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), params.code);
        }
        // Unlike the scalar fields, the nested model is always handed to putJsonModel, with no
        // default check here.
        JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), params.extraInfo);
        return result;
    }
}
