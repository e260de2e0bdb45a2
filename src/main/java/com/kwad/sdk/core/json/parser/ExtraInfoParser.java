/*
 * Maps an ExtraInfo model to and from a JSONObject: parseJson fills its one integer and five
 * string fields from the object, and toJson writes them back. Both entry points only cast the
 * model and delegate to a private static helper, so a model of another type fails with a
 * ClassCastException. Reading turns absent keys into 0 or "", and writing leaves out fields
 * holding 0, null or "", so a model with default values becomes an object without those keys and
 * reads back the same.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.info.model.ExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExtraInfoParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((ExtraInfo) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((ExtraInfo) obj, jSONObject);
    }

    /**
     * A null object leaves every field of the model as it was rather than resetting it.
     */
    private static void readFields(ExtraInfo extraInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value can't be read as a number.
        extraInfo.extraType = jSONObject.optInt(StringDecoder.decode("", ""));
        extraInfo.extraName = jSONObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null", which this check maps to ""; a real
        // string "null" is turned into "" as well.
        if (JSONObject.NULL.toString().equals(extraInfo.extraName)) {
            extraInfo.extraName = "";
        }
        extraInfo.extraValue = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(extraInfo.extraValue)) {
            extraInfo.extraValue = "";
        }
        extraInfo.extraMessage = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(extraInfo.extraMessage)) {
            extraInfo.extraMessage = "";
        }
        extraInfo.extraDetail = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(extraInfo.extraDetail)) {
            extraInfo.extraDetail = "";
        }
        extraInfo.extraData = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(extraInfo.extraData)) {
            extraInfo.extraData = "";
        }
    }

    /**
     * Writes into the caller's object when one is given, alongside whatever keys it already holds,
     * and returns that same object; only a null argument gets a fresh JSONObject.
     */
    private static JSONObject writeFields(ExtraInfo extraInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = extraInfo.extraType;
        // A zero extraType is skipped, matching the 0 that readFields produces for a missing key.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        String str = extraInfo.extraName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), extraInfo.extraName);
        }
        String str2 = extraInfo.extraValue;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), extraInfo.extraValue);
        }
        String str3 = extraInfo.extraMessage;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), extraInfo.extraMessage);
        }
        String str4 = extraInfo.extraDetail;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), extraInfo.extraDetail);
        }
        String str5 = extraInfo.extraData;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), extraInfo.extraData);
        }
        return jSONObject;
    }
}
