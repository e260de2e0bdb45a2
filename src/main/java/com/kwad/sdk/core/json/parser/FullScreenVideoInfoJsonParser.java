/*
 * Carries the one boolean fullScreenEndCardSwitch of an AdInfo.FullScreenVideoInfo to and from a
 * JSONObject. The public methods cast and delegate, and a null target object is replaced by a new
 * one before writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FullScreenVideoInfoJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        com.kwad.sdk.core.json.parser.FullScreenVideoInfoJsonParser.readFields((com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo) model, json);
    }

    @Override
    public final JSONObject toJson(com.kwad.sdk.core.JsonModel model, JSONObject json) {
        return com.kwad.sdk.core.json.parser.FullScreenVideoInfoJsonParser.writeFields((com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo) model, json);
    }

    private static void readFields(AdInfo.FullScreenVideoInfo info, JSONObject json) {
        if (json == null) {
            return;
        } else {
            // optBoolean yields false when the key is missing or its value is not a boolean, so an
            // absent switch reads as off.
            info.fullScreenEndCardSwitch = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(AdInfo.FullScreenVideoInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Only a true switch is written. A false one is omitted, and it reads back as false.
        if (info.fullScreenEndCardSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), info.fullScreenEndCardSwitch);
        }

        return json;
    }
}
