/*
 * Converts an AdMatrixInfo.FullScreenInfo to and from a JSONObject; the one field handled is a
 * nested AdInteractionInfo under a decoded key. parseJson and toJson cast the model and delegate
 * to the helpers. The nested object's own parseJson and JsonUtils.putModel do the field-level
 * work.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FullScreenInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseFullScreenInfo((AdMatrixInfo.FullScreenInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodeFullScreenInfo((AdMatrixInfo.FullScreenInfo) object, jsonObject);
    }

    private static void parseFullScreenInfo(AdMatrixInfo.FullScreenInfo fullscreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A new AdInteractionInfo is created on every non-null parse, discarding the previous one.
        // A null source returns first and keeps it.
        fullscreenInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        fullscreenInfo.interactionInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));

    }

    private static JSONObject encodeFullScreenInfo(AdMatrixInfo.FullScreenInfo fullscreenInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putModel(object, StringDecoder.decode("", ""), fullscreenInfo.interactionInfo);
        return object;
    }
}
