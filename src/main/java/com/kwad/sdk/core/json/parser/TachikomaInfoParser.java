/*
 * Serializes the enabled flag of TachikomaInfo2 to and from a JSONObject; parseJson and toJson
 * cast the model and call the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
         parseFields((TachikomaInfo2) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return  writeFields((TachikomaInfo2) object, jsonObject);
    }

    private static void parseFields(TachikomaInfo2 jsonModel, JSONObject jsonObject) {
        // A null object leaves enabled as it was; otherwise a missing key reads as false.
        if (jsonObject == null) return;
        jsonModel.enabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(TachikomaInfo2 tachikomaInfo, JSONObject jsonObject) {
        if (jsonObject == null) jsonObject = new JSONObject();
        // false is never written, since reading the absent key already yields false.
        if (tachikomaInfo.enabled) {
             JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), tachikomaInfo.enabled);
        };
        return jsonObject;
    }
}
