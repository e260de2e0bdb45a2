/*
 * Maps the two int fields of an AdStyleConfig to and from a JSONObject. parseJson and toJson cast
 * the JsonModel and hand it to the read or write helper. Zero values are left out on write, and
 * optInt yields 0 for a missing key, so an absent key and a zero field round-trip to each other.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.style.view.config.model.AdStyleConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleConfigJsonCodec implements JsonParser2
{

    /**
     * A null object returns at once and leaves both fields as they were, rather than resetting
     * them to 0.
     */
    private static void readAdStyleConfig(AdStyleConfig adStyleConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adStyleConfig.styleType = jsonObject.optInt(StringDecoder.decode("", ""));
        adStyleConfig.layoutType = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * A null target is replaced by a new JSONObject, so callers must use the returned object
     * rather than the argument they passed.
     */
    private static JSONObject writeAdStyleConfig(AdStyleConfig adStyleConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        if (adStyleConfig.styleType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adStyleConfig.styleType);
        }
        if (adStyleConfig.layoutType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adStyleConfig.layoutType);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readAdStyleConfig((AdStyleConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeAdStyleConfig((AdStyleConfig) model, json);
    }
}
