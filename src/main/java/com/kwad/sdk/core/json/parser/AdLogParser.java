/*
 * Reads and writes the fields of an AdLogInfo against a JSONObject, using keys produced by
 * StringDecoder.decode. The two public methods cast the JsonModel to AdLogInfo and forward it to
 * private static fromJson and toJson, so passing any other model type throws ClassCastException.
 * The enabled flag is written only when true, and optBoolean reads a missing key back as false.
 * count, duration and limit are written on every call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.model.AdLogInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLogParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdLogInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdLogInfo) jsonModel, object);
    }

    /**
     * A null object returns at once and leaves every field of the model as it was.
     */
    private static void fromJson(AdLogInfo adLogInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        adLogInfo.enabled = object.optBoolean(StringDecoder.decode("", ""));
        // The fallback is the int parsed from a decoded string by the Integer constructor, which
        // throws NumberFormatException if that text is not an int. It applies only when optInt
        // cannot find or coerce the key.
        adLogInfo.count = object.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // duration is read with optLong and a Long fallback, so values beyond the int range keep
        // their full size.
        adLogInfo.duration = object.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adLogInfo.limit = object.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject toJson(AdLogInfo adLogInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (adLogInfo.enabled) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adLogInfo.enabled);
        }
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adLogInfo.count);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adLogInfo.duration);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adLogInfo.limit);
        return object;
    }
}
