/*
 * Reads and writes the base fields of an AdBaseInfo against a JSONObject; the two JsonParser2
 * methods cast the generic model and pass it to private static helpers. Reading uses the org.json
 * opt getters, so a missing or mismatched key yields zero, false or a supplied default rather than
 * an exception. Writing leaves out zero and false fields, since reading restores those values when
 * the key is absent.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdBaseInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdBaseInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // A model of any other type makes this cast throw ClassCastException.
        readAdBaseFromJson((AdBaseInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeAdBaseToJson((AdBaseInfo) model, jsonObject);
    }

    private static void readAdBaseFromJson(AdBaseInfo adBaseInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adBaseInfo.posId = jsonObject.optLong(StringDecoder.decode("", ""));
        adBaseInfo.adNum = jsonObject.optInt(StringDecoder.decode("", ""));
        adBaseInfo.enabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // When the key is missing, the default is parsed from decoded text; text that is not a
        // whole number makes the Long constructor throw NumberFormatException.
        adBaseInfo.timeoutMs = jsonObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")));
        adBaseInfo.adStyle = jsonObject.optInt(StringDecoder.decode("", ""));
        adBaseInfo.retryCount = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")));
    }

    private static JSONObject writeAdBaseToJson(AdBaseInfo adBaseInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adBaseInfo.posId != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBaseInfo.posId);
        }
        if (adBaseInfo.adNum != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBaseInfo.adNum);
        }
        if (adBaseInfo.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBaseInfo.enabled);
        }
        // Written even when zero, because an absent key would read back as the decoded default
        // rather than as zero; retryCount below follows the same rule.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBaseInfo.timeoutMs);
        if (adBaseInfo.adStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBaseInfo.adStyle);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBaseInfo.retryCount);
        return jsonObject;
    }
}
