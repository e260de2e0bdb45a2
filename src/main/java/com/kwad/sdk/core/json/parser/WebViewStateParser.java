/*
 * Maps a web view state, made of an integer state plus visible and active flags, between its model
 * and JSON through interface methods that cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.WebViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((WebViewState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewState) jsonModel, jSONObject);
    }

    private static void parseFromJson(WebViewState webViewState, JSONObject jSONObject) {
        // With a null source nothing is changed, so the model keeps whatever values it already
        // held.
        if (jSONObject == null) {
            return;
        }
        webViewState.state = jSONObject.optInt(StringDecoder.decode("", ""));
        // Missing flags read as false, and a missing state reads as 0.
        webViewState.pageVisible = jSONObject.optBoolean(StringDecoder.decode("", ""));
        webViewState.pageActive = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebViewState webViewState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewState.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewState.state);
        }
        // The flags are written only when true. A page that is visible but inactive produces only
        // the visible entry, plus the state entry if it is nonzero.
        if (webViewState.pageVisible) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewState.pageVisible);
        }
        if (webViewState.pageActive) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewState.pageActive);
        }
        return jSONObject;
    }
}
