/*
 * Reads and writes the fields of an AdInfo.AdPreloadInfo against a JSONObject under decoded keys.
 * The public methods cast the JsonModel and forward it to static helpers. Output drops a null or
 * empty preloadId and a zero preloadType, and fromJson reads both back as the same defaults.
 * preloadTips and validityPeriod are written on every call, because their read defaults come from
 * decoded strings.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdPreloadInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        fromJson((AdInfo.AdPreloadInfo) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return toJson((AdInfo.AdPreloadInfo) jsonModel, object);
    }

    private static void fromJson(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        adPreloadInfo.preloadId = object.optString(StringDecoder.decode("", ""));
        // org.json's optString returns the text "null" for a JSON null value, so that text is
        // mapped to an empty string. A real string "null" is emptied as well.
        if (JSONObject.NULL.toString().equals(adPreloadInfo.preloadId)) {
            adPreloadInfo.preloadId = "";
        }
        adPreloadInfo.preloadType = object.optInt(StringDecoder.decode("", ""));
        // The decoded string is the fallback only when the key is missing. Unlike preloadId, this
        // field gets no check for the text "null".
        adPreloadInfo.preloadTips = object.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        // The Integer constructor throws NumberFormatException if the decoded fallback text is not
        // an int.
        adPreloadInfo.validityPeriod = object.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject toJson(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        String preloadId = adPreloadInfo.preloadId;
        if (preloadId != null && !preloadId.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adPreloadInfo.preloadId);
        }
        int preloadType = adPreloadInfo.preloadType;
        if (preloadType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), adPreloadInfo.preloadType);
        }
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adPreloadInfo.preloadTips);
        JsonUtils.putValue(object, StringDecoder.decode("", ""), adPreloadInfo.validityPeriod);
        return object;
    }
}
