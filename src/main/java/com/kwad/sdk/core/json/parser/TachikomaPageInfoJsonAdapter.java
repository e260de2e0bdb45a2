/*
 * Serialises and parses a TachikomaPageInfo, holding url, title and showTitleBar, through the
 * JsonParser2 interface by casting the model and delegating to private static helpers. Parsing
 * always assigns the three fields, using an empty string or false when a key is missing. Writing
 * emits url and title only when non-empty and showTitleBar only when true, so defaults leave no
 * key and read back as defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaPageInfoJsonAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((TachikomaPageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaPageInfo) jsonModel, jSONObject);
    }

    private static void parseFromJson(TachikomaPageInfo tachikomaPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tachikomaPageInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        // A JSON null arrives from optString as the text "null" and is replaced with an empty
        // string here.
        if (JSONObject.NULL.toString().equals(tachikomaPageInfo.url)) {
            tachikomaPageInfo.url = "";
        }
        tachikomaPageInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(tachikomaPageInfo.title)) {
            tachikomaPageInfo.title = "";
        }
        // optBoolean returns false for a missing key, and org.json also accepts the strings "true"
        // and "false" in any case.
        tachikomaPageInfo.showTitleBar = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(TachikomaPageInfo tachikomaPageInfo, JSONObject jSONObject) {
        // A null target yields a new object; otherwise keys are merged into the caller's object
        // and that instance is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = tachikomaPageInfo.url;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaPageInfo.url);
        }
        String str2 = tachikomaPageInfo.title;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaPageInfo.title);
        }
        // Only true is written, so a false flag and a missing key both read back as false.
        if (tachikomaPageInfo.showTitleBar) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaPageInfo.showTitleBar);
        }
        return jSONObject;
    }
}
