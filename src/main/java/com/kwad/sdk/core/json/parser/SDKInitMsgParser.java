/*
 * Maps SDKInitMsg's fields, two long timings, an integer initStatus, an errorReason string and
 * five further integers, between the model and a JSONObject. The read side uses opt methods, so
 * missing keys yield defaults; initStatus alone takes its default from a decoded string instead of
 * 0. The write side skips zeros and empty text for every field except initStatus, which is always
 * written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SDKInitMsgParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((SDKInitMsg) obj, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((SDKInitMsg) obj, jSONObject);
    }

    private static void readFields(SDKInitMsg sDKInitMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        sDKInitMsg.launchIntervalTime = jSONObject.optLong(StringDecoder.decode("", ""));
        sDKInitMsg.totalDurationTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // The fallback for a missing or non-numeric initStatus is the decoded text parsed with new
        // Integer; it is evaluated on every call, before optInt looks at the key, and if that text
        // isn't a valid integer a NumberFormatException is thrown even when the key is present.
        sDKInitMsg.initStatus = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        sDKInitMsg.errorReason = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sDKInitMsg.errorReason)) {
            sDKInitMsg.errorReason = "";
        }
        sDKInitMsg.initCount = jSONObject.optInt(StringDecoder.decode("", ""));
        sDKInitMsg.initProcess = jSONObject.optInt(StringDecoder.decode("", ""));
        sDKInitMsg.initThread = jSONObject.optInt(StringDecoder.decode("", ""));
        sDKInitMsg.intDynamicSDK = jSONObject.optInt(StringDecoder.decode("", ""));
        sDKInitMsg.intBuildNumber = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(SDKInitMsg sDKInitMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        long j = sDKInitMsg.launchIntervalTime;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        long j2 = sDKInitMsg.totalDurationTime;
        if (j2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j2);
        }
        // No zero check here: initStatus is written even when 0, so reading the object back uses
        // the stored value instead of the fallback default.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), sDKInitMsg.initStatus);
        String str = sDKInitMsg.errorReason;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), sDKInitMsg.errorReason);
        }
        int i = sDKInitMsg.initCount;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        int i2 = sDKInitMsg.initProcess;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i2);
        }
        int i3 = sDKInitMsg.initThread;
        if (i3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i3);
        }
        int i4 = sDKInitMsg.intDynamicSDK;
        if (i4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i4);
        }
        int i5 = sDKInitMsg.intBuildNumber;
        if (i5 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i5);
        }
        return jSONObject;
    }
}
