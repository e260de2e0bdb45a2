/*
 * Maps an AdTrackLog to and from a JSONObject through the JsonParser2 interface. The two public
 * overrides cast the generic JsonModel and delegate to private static workers. Parsing reads each
 * field with org.json opt getters, so absent or mistyped keys fall back to 0 or an empty string
 * instead of throwing. Serialising writes only fields that differ from those fallbacks, so parsing
 * toJson output restores the same values, except a string holding the text null, which comes back
 * empty. A field's key in parseFromJson and in toJson must stay identical for that round trip to
 * hold.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTrackLogParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Throws ClassCastException if the model is not an AdTrackLog, since nothing checks the
        // type before the cast.
        parseFromJson((AdTrackLog) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // Same cast rule as parseJson; the returned object is the one the private toJson built or
        // filled.
        return toJson((AdTrackLog) jsonModel, json);
    }

    /**
     * A null json is a no-op that leaves every field as it was. Otherwise every field is
     * overwritten, so keys missing from json reset fields to 0 or an empty string rather than
     * keeping earlier values.
     */
    private static void parseFromJson(AdTrackLog adTrackLog, JSONObject json) {
        if (json != null) {
            adTrackLog.templateId = json.optString(StringDecoder.decode("", ""));
            // optString yields "null" for JSON null values
            if (JSONObject.NULL.toString().equals(adTrackLog.templateId)) {
                // The test also matches a real string value spelled null, which is cleared in the
                // same way.
                adTrackLog.templateId = "";
            }
            adTrackLog.sceneId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adTrackLog.sceneId)) {
                adTrackLog.sceneId = "";
            }
            // optInt also converts numeric strings and doubles, truncating toward zero, so 2.9
            // becomes 2; any other value gives 0.
            adTrackLog.preLandingPageSwitch = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.preLandingPageShowType = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.adLiveSwitch = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.adTkLiveSwitch = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.adLiveComponentReady = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.serverCheckSwitch = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.rewardAdvanceSwitch = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.rewardSkipShowTime = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.isPlugin = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.apiSdkVersion = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adTrackLog.apiSdkVersion)) {
                adTrackLog.apiSdkVersion = "";
            }
            adTrackLog.rewardDetailStatusBarHeight = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.rewardDetailCallPositionY = json.optInt(StringDecoder.decode("", ""));
            adTrackLog.screenOrientation = json.optInt(StringDecoder.decode("", ""));
        }
    }

    /**
     * A non-null json is filled in place and returned, so keys already in it are overwritten or
     * kept; a null json gets a fresh object. A null adTrackLog throws NullPointerException at the
     * first field read.
     */
    private static JSONObject toJson(AdTrackLog adTrackLog, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Default values are left out
        if (adTrackLog.templateId != null && !adTrackLog.templateId.equals("")) {
            // The null check covers values assigned outside parseFromJson, which never yields null
            // strings.
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.templateId);
        }
        if (adTrackLog.sceneId != null && !adTrackLog.sceneId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.sceneId);
        }
        // A 0 here writes nothing, and optInt turns the absent key back into 0, so leaving it out
        // loses no information.
        if (adTrackLog.preLandingPageSwitch != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.preLandingPageSwitch);
        }
        if (adTrackLog.preLandingPageShowType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.preLandingPageShowType);
        }
        if (adTrackLog.adLiveSwitch != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.adLiveSwitch);
        }
        if (adTrackLog.adTkLiveSwitch != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.adTkLiveSwitch);
        }
        if (adTrackLog.adLiveComponentReady != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.adLiveComponentReady);
        }
        if (adTrackLog.serverCheckSwitch != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.serverCheckSwitch);
        }
        if (adTrackLog.rewardAdvanceSwitch != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.rewardAdvanceSwitch);
        }
        if (adTrackLog.rewardSkipShowTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.rewardSkipShowTime);
        }
        if (adTrackLog.isPlugin != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.isPlugin);
        }
        if (adTrackLog.apiSdkVersion != null && !adTrackLog.apiSdkVersion.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.apiSdkVersion);
        }
        if (adTrackLog.rewardDetailStatusBarHeight != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.rewardDetailStatusBarHeight);
        }
        if (adTrackLog.rewardDetailCallPositionY != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.rewardDetailCallPositionY);
        }
        if (adTrackLog.screenOrientation != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adTrackLog.screenOrientation);
        }
        return result;
    }
}
