/*
 * Reads and writes the three integer layout values of an AdInfo.CutRuleInfo (picture height, top
 * margin, safe area height) under keys returned by StringDecoder.decode. Missing or non-numeric
 * keys read as 0, and writing skips any value of 0, so a zero and an absent key look the same to
 * callers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CutRuleInfoParser
implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CutRuleInfoParser.readFields((AdInfo.CutRuleInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return CutRuleInfoParser.writeFields((AdInfo.CutRuleInfo)jsonModel, json);
    }

    /**
     * Returns before touching the fields when object is null, so earlier values stay.
     */
    private static void readFields(AdInfo.CutRuleInfo cutRuleInfo, JSONObject object) {
        if (object == null) {
            return;
        }
        cutRuleInfo.picHeight = object.optInt(StringDecoder.decode("", ""));
        cutRuleInfo.viewTopMargin = object.optInt(StringDecoder.decode("", ""));
        cutRuleInfo.safeAreaHeight = object.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // A negative value is still written; only exactly 0 is treated as unset.
        if (cutRuleInfo.picHeight != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), cutRuleInfo.picHeight);
        }
        if (cutRuleInfo.viewTopMargin != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), cutRuleInfo.viewTopMargin);
        }
        if (cutRuleInfo.safeAreaHeight != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), cutRuleInfo.safeAreaHeight);
        }
        return result;
    }
}
