/*
 * Converts an AdMatrixInfo.SplashEndCardTKInfo, made of two int settings and two boolean flags, to
 * and from a JSONObject, with a fallback value for each key when reading.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashEndCardTKInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The fallback is parsed from a decoded string on every call. new Integer throws
            // NumberFormatException on non-numeric text, so the decoded default must be a valid
            // int. The fallback applies when the key is absent or not numeric.
            splashEndCardTKInfo.endCardCountDaily = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            splashEndCardTKInfo.endCardShowSecond = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            // new Boolean gives true only for text equal to "true", ignoring case; any other text
            // gives false.
            splashEndCardTKInfo.endCardFullScreenClick = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
            splashEndCardTKInfo.endCardShowCountDown = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Every field is written, even when it is 0 or false. Reads fall back to the decoded
        // defaults rather than to zero, so skipping a zero could let a later read return the
        // default in its place.
        JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardCountDaily);
        JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardShowSecond);
        JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardFullScreenClick);
        JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardShowCountDown);
        return jSONObject;
    }
}
