/*
 * Converts CreativeInfoHandler.CreativeInfo, which holds a creative id and an ad style, to and
 * from a JSONObject through JsonParser2. Both fields are read with defaults parsed from decoded
 * strings and are always written back, so an explicit zero survives a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeInfoHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CreativeInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
        parseFields((CreativeInfoHandler.CreativeInfo) jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
        return buildJson((CreativeInfoHandler.CreativeInfo) jsonmodel, jsonobject);
    }

    private static void parseFields(CreativeInfoHandler.CreativeInfo creativeinfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        // new Long and new Integer parse their decoded defaults on every call. Text that is not a
        // number throws NumberFormatException before the field is assigned.
        creativeinfo.creativeId = jsonobject.optLong(StringDecoder.decode("", ""), (new Long(StringDecoder.decode("", ""))).longValue());
        creativeinfo.adStyle = jsonobject.optInt(StringDecoder.decode("", ""), (new Integer(StringDecoder.decode("", ""))).intValue());
    }

    private static JSONObject buildJson(CreativeInfoHandler.CreativeInfo creativeinfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), creativeinfo.creativeId);
        JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), creativeinfo.adStyle);
        return jsonobject;
    }
}
