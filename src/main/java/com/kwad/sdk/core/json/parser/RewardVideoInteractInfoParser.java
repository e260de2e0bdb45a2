/*
 * Maps an AdMatrixInfo.RewardVideoInteractInfo to and from a JSONObject, with keys from
 * StringDecoder.decode. The public JsonParser2 methods cast and delegate to private static
 * overloads. Five integer timing and limit fields are read with a default parsed from a decoded
 * string and are always written. The remaining scalars and strings are written only when they
 * differ from 0 or empty. The nested styleInfo is handed to its own parseJson and to
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardVideoInteractInfoParser implements JsonParser2 {
    /**
     * The cast selects the private overload; a JsonModel of any other type throws
     * ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        rewardVideoInteractInfo.templateId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.templateId)) {
            rewardVideoInteractInfo.templateId = "";
        }
        // When the key is absent or non-numeric, the fallback is an int parsed with new Integer
        // from a decoded string. That parse runs on every call, even when the key is present, and
        // throws NumberFormatException if the text is not an integer.
        rewardVideoInteractInfo.showTime = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoInteractInfo.duration = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoInteractInfo.rewardTime = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoInteractInfo.intervalShow = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoInteractInfo.dayMaxLimit = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // style has no parsed default, so an absent key gives 0, which toJson in turn omits.
        rewardVideoInteractInfo.style = jsonObject.optInt(StringDecoder.decode("", ""));
        rewardVideoInteractInfo.successfulMsg = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.successfulMsg)) {
            rewardVideoInteractInfo.successfulMsg = "";
        }
        rewardVideoInteractInfo.errorMsg = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.errorMsg)) {
            rewardVideoInteractInfo.errorMsg = "";
        }
        // A new StyleInfo replaces any earlier one on every parse, so style data from a previous
        // parse never carries over. Its parseJson receives the nested object, or null when the key
        // is missing or its value is not a JSON object.
        rewardVideoInteractInfo.styleInfo = new AdMatrixInfo.StyleInfo();
        rewardVideoInteractInfo.styleInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String templateId = rewardVideoInteractInfo.templateId;
        if (!(templateId == null || templateId.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.templateId);
        }
        // These five ints are written even when 0, so an explicit 0 reads back as 0 instead of
        // falling back to the parsed default.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.showTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.duration);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.rewardTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.intervalShow);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.dayMaxLimit);
        int style = rewardVideoInteractInfo.style;
        if (style != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), style);
        }
        String successfulMsg = rewardVideoInteractInfo.successfulMsg;
        if (!(successfulMsg == null || successfulMsg.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.successfulMsg);
        }
        String errorMsg = rewardVideoInteractInfo.errorMsg;
        if (!(errorMsg == null || errorMsg.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.errorMsg);
        }
        // The nested model is written under its own key through JsonUtils.putJsonModel, pairing
        // with the optJSONObject read in parseJson.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), rewardVideoInteractInfo.styleInfo);
        return jsonObject;
    }
}
