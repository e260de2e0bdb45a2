/*
 * Converts an AdMatrixInfo.AggregationCardInfo to and from JSON through the cast-and-delegate pair
 * parseJson and toJson. The two int counters use 0 both as the read default and as the value left
 * out on write. intervalTime instead has a read default taken from a decoded string and is always
 * written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class AggregationCardInfoParser implements JsonParser2 {
    private static void readFromJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0.
        aggregationCardInfo.changeTime = jsonObject.optInt(StringCipher.decode("", ""));
        aggregationCardInfo.maxTimesPerDay = jsonObject.optInt(StringCipher.decode("", ""));
        // The fallback is built by parsing decoded text with the Long constructor on every call,
        // even when the key is present; text that is not a decimal long throws
        // NumberFormatException.
        aggregationCardInfo.intervalTime = jsonObject.optLong(StringCipher.decode("", ""), Long.valueOf(new Long(StringCipher.decode("", "")).longValue()).longValue());
    }

    private static JSONObject writeToJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        // 0 counts as unset and is left out.
        if (aggregationCardInfo.changeTime != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), aggregationCardInfo.changeTime);
        }
        if (aggregationCardInfo.maxTimesPerDay != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), aggregationCardInfo.maxTimesPerDay);
        }
        // Written even when 0, so an explicit 0 reads back as 0 instead of falling back to the
        // decoded default.
        JsonUtils.putValue(target, StringCipher.decode("", ""), aggregationCardInfo.intervalTime);
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((AdMatrixInfo.AggregationCardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((AdMatrixInfo.AggregationCardInfo) jsonModel, jsonObject);
    }
}
