/*
 * Converts ThirdPartyUserInfo between its model fields and a JSON object: three string fields and
 * two integer fields. Parsing assigns every field, using an empty string or 0 where a key is
 * missing. Serialising writes a key only when its field holds a non-default value, into the
 * supplied object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.ThirdPartyUserInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ThirdPartyUserInfoJsonParser implements JsonParser2 {

    /**
     * Casts to ThirdPartyUserInfo, so any other model type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((ThirdPartyUserInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((ThirdPartyUserInfo) jsonModel, jSONObject);
    }

    /**
     * Every field is reassigned on each call, so values absent from the JSON reset to their
     * defaults instead of keeping earlier ones. A null object returns at once.
     */
    private static void readFields(ThirdPartyUserInfo thirdPartyUserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        thirdPartyUserInfo.thirdUserId = jSONObject.optString(StringDecoder.decode("", ""));
        // a JSON null is read back as the text "null"
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdUserId)) {
            thirdPartyUserInfo.thirdUserId = "";
        }
        thirdPartyUserInfo.thirdUserName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdUserName)) {
            thirdPartyUserInfo.thirdUserName = "";
        }
        // Age and gender read as 0 when missing or non-numeric, which is the same value
        // writeFields leaves out.
        thirdPartyUserInfo.thirdAge = jSONObject.optInt(StringDecoder.decode("", ""));
        thirdPartyUserInfo.thirdGender = jSONObject.optInt(StringDecoder.decode("", ""));
        // thirdInterest is kept as one string, with no splitting or parsing here.
        thirdPartyUserInfo.thirdInterest = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdInterest)) {
            thirdPartyUserInfo.thirdInterest = "";
        }
    }

    private static JSONObject writeFields(ThirdPartyUserInfo thirdPartyUserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty id is omitted, and both read back as an empty string.
        String str = thirdPartyUserInfo.thirdUserId;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), thirdPartyUserInfo.thirdUserId);
        }
        String str2 = thirdPartyUserInfo.thirdUserName;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), thirdPartyUserInfo.thirdUserName);
        }
        // A zero age or gender is omitted, so a real value of 0 cannot be told apart from an
        // absent key.
        if (thirdPartyUserInfo.thirdAge != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), thirdPartyUserInfo.thirdAge);
        }
        if (thirdPartyUserInfo.thirdGender != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), thirdPartyUserInfo.thirdGender);
        }
        String str3 = thirdPartyUserInfo.thirdInterest;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), thirdPartyUserInfo.thirdInterest);
        }
        // Returns the supplied object when one was given, with the written keys added.
        return jSONObject;
    }
}
