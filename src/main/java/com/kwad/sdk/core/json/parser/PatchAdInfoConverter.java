/*
 * Converts a patch-ad model to and from a JSONObject, in both directions. parseJson casts the
 * model and copies each key into the matching field. Missing values become empty strings, zeros or
 * a boolean default. toJson writes the fields back, leaving out empty strings and zero numbers but
 * always writing both close flags. Every key comes from a StringDecoder.decode call, so a field
 * round-trips only when both methods ask for the same key for it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PatchAdInfoConverter implements JsonParser2 {
    /**
     * The cast is unchecked, so passing any other JsonModel type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parsePatchAdInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jSONObject);
    }

    /**
     * Returns the object it was given, now filled in, or a new one when given null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildPatchAdInfoJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jSONObject);
    }

    private static void parsePatchAdInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jSONObject) {
        // A null source returns at once and leaves every field of the model unchanged.
        if (jSONObject == null) {
            return;
        }
        // optString gives the empty string for a missing key.
        patchAdInfo.weakStyleIcon = jSONObject.optString(StringDecoder.decode("", ""));
        // A value that reads back as the text "null", whether it came from a JSON null or a
        // literal string, is stored as the empty string. For example, a null icon parses to "" and
        // toJson then writes no key for it.
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleIcon)) {
            patchAdInfo.weakStyleIcon = "";
        }
        patchAdInfo.weakStyleTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleTitle)) {
            patchAdInfo.weakStyleTitle = "";
        }
        patchAdInfo.weakStyleDownloadingTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleDownloadingTitle)) {
            patchAdInfo.weakStyleDownloadingTitle = "";
        }
        patchAdInfo.weakStyleAdMark = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleAdMark)) {
            patchAdInfo.weakStyleAdMark = "";
        }
        // optLong gives 0 for a missing or non-numeric value and turns a numeric string such as
        // "1500" into 1500. A 0 here is later treated as unset by toJson.
        patchAdInfo.weakStyleAppearTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // The fallback comes from Boolean(String), which is true only for a case-insensitive
        // "true". So the value used for a missing key is fixed by that decoded string, not by the
        // JSON.
        patchAdInfo.weakStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        // optInt gives 0 for a missing key, and toJson treats 0 as absent.
        patchAdInfo.typePortrait = jSONObject.optInt(StringDecoder.decode("", ""));
        patchAdInfo.strongStyleCardUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleCardUrl)) {
            patchAdInfo.strongStyleCardUrl = "";
        }
        patchAdInfo.strongStyleAppearTime = jSONObject.optLong(StringDecoder.decode("", ""));
        patchAdInfo.strongStyleTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleTitle)) {
            patchAdInfo.strongStyleTitle = "";
        }
        patchAdInfo.strongStyleSubTitle = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleSubTitle)) {
            patchAdInfo.strongStyleSubTitle = "";
        }
        patchAdInfo.strongStyleAdMark = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleAdMark)) {
            patchAdInfo.strongStyleAdMark = "";
        }
        // Uses the same decoded-string default as weakStyleEnableClose above.
        patchAdInfo.strongStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        // Both show times default to 0 and are written back only when nonzero.
        patchAdInfo.weakStyleShowTime = jSONObject.optLong(StringDecoder.decode("", ""));
        patchAdInfo.strongStyleShowTime = jSONObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject buildPatchAdInfoJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jSONObject) {
        // Writing into an object the caller passes in lets it gather other keys in the same
        // JSONObject. A null target gets a new empty object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A string is written only when it is non-null and non-empty, so a field parsed from a
        // missing or null value produces no key at all.
        String str = patchAdInfo.weakStyleIcon;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.weakStyleIcon);
        }
        String str2 = patchAdInfo.weakStyleTitle;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.weakStyleTitle);
        }
        String str3 = patchAdInfo.weakStyleDownloadingTitle;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.weakStyleDownloadingTitle);
        }
        String str4 = patchAdInfo.weakStyleAdMark;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.weakStyleAdMark);
        }
        // Zero means unset: a time of 0 is skipped, while 1500 is written as 1500.
        long j = patchAdInfo.weakStyleAppearTime;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        // This flag is written even when false, so the output always has this key, unlike the
        // string and number fields.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.weakStyleEnableClose);
        int i = patchAdInfo.typePortrait;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        String str5 = patchAdInfo.strongStyleCardUrl;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.strongStyleCardUrl);
        }
        long j2 = patchAdInfo.strongStyleAppearTime;
        if (j2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j2);
        }
        String str6 = patchAdInfo.strongStyleTitle;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.strongStyleTitle);
        }
        String str7 = patchAdInfo.strongStyleSubTitle;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.strongStyleSubTitle);
        }
        String str8 = patchAdInfo.strongStyleAdMark;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.strongStyleAdMark);
        }
        // Like the weak-style flag, this is written every time, whatever its value.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchAdInfo.strongStyleEnableClose);
        long j3 = patchAdInfo.weakStyleShowTime;
        if (j3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j3);
        }
        long j4 = patchAdInfo.strongStyleShowTime;
        if (j4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j4);
        }
        // Returns the same instance that was filled, which is the caller's object when one was
        // passed in.
        return jSONObject;
    }
}
