/*
 * Reads and writes an AdConfig's adStyle int and timestamp long against a JSONObject; the public
 * JsonParser2 methods cast the generic JsonModel to AdConfig and hand off to private static
 * helpers. Zero values are left out when writing, and optInt and optLong read an absent key back
 * as zero, so a zero field survives a round trip unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.config.AdConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        // A model of any other type makes this cast throw ClassCastException.
        fromJson((AdConfig) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toJson((AdConfig) object, json);
    }

    
    private static void fromJson(AdConfig config, JSONObject json) {
        if (json == null)
        {
            return;
        }
        config.adStyle = json.optInt(StringDecoder.decode("", ""));
        config.timestamp = json.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdConfig config, JSONObject json) {
        if (json == null)
        {
            json = new JSONObject();
        }
        if (config.adStyle != 0)
        {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.adStyle);
        }
        if (config.timestamp != 0L)
        {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.timestamp);
        }
        return json;
    }
}
