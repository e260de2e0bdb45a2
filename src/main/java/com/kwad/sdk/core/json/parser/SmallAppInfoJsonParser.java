/*
 * Maps a SmallAppInfo's int status and six string fields to and from a JSONObject. Reading uses
 * optInt and optString, so absent keys give 0 and "", and each string is normalized so that a JSON
 * null also becomes "". Writing adds a key only for a non-zero status or a non-null, non-empty
 * string, which mirrors those read defaults. A model that is read and then written therefore gains
 * no extra keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SmallAppInfoJsonParser implements JsonParser2 {
    /**
     * The cast accepts only SmallAppInfo models; any other JsonModel throws ClassCastException
     * before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SmallAppInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SmallAppInfo) jsonModel, jSONObject);
    }

    /**
     * With a null object nothing is assigned, so the fields keep their earlier values. Otherwise
     * every field is overwritten, even by defaults for keys the object lacks.
     */
    private static void readFields(SmallAppInfo smallAppInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            smallAppInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
            smallAppInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
            // For a value stored as JSON null, optString returns "null". Comparing against the
            // text of JSONObject.NULL swaps it for "", so code using url sees an empty string
            // rather than the word null. The same pattern repeats for each string below.
            if (JSONObject.NULL.toString().equals(smallAppInfo.url)) {
                smallAppInfo.url = "";
            }
            smallAppInfo.appId = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppInfo.appId)) {
                smallAppInfo.appId = "";
            }
            smallAppInfo.appPath = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppInfo.appPath)) {
                smallAppInfo.appPath = "";
            }
            smallAppInfo.originalId = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppInfo.originalId)) {
                smallAppInfo.originalId = "";
            }
            smallAppInfo.appName = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppInfo.appName)) {
                smallAppInfo.appName = "";
            }
            smallAppInfo.extraData = jSONObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(smallAppInfo.extraData)) {
                smallAppInfo.extraData = "";
            }
        }
    }

    private static JSONObject writeFields(SmallAppInfo smallAppInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (smallAppInfo.status != 0) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.status);
        }
        // Both null and "" count as unset. For example, url "" with appId "x" writes only the
        // appId key.
        if (!(smallAppInfo.url == null || smallAppInfo.url.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.url);
        }
        if (!(smallAppInfo.appId == null || smallAppInfo.appId.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.appId);
        }
        if (!(smallAppInfo.appPath == null || smallAppInfo.appPath.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.appPath);
        }
        if (!(smallAppInfo.originalId == null || smallAppInfo.originalId.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.originalId);
        }
        if (!(smallAppInfo.appName == null || smallAppInfo.appName.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.appName);
        }
        if (!(smallAppInfo.extraData == null || smallAppInfo.extraData.equals(""))) {
            JsonHelper.putValue(jSONObject, StringDecoder.decode("", ""), smallAppInfo.extraData);
        }
        return jSONObject;
    }
}
