/*
 * Maps the e-commerce part of a patch ad to and from a JSONObject. parseJson copies nine string
 * fields and one integer code, each under a key from StringDecoder.decode. toJson writes them
 * back, skipping empty strings and a zero code. Empty and zero mean absent on both sides, so a
 * missing key parses to its default and serializes back to no key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PatchEcInfoConverter implements JsonParser2 {
    /**
     * The cast is unchecked; any other JsonModel type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parsePatchEcInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) jsonModel, jSONObject);
    }

    /**
     * Returns the passed-in object after filling it, or a new one if none was given.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildPatchEcInfoJson((AdStyleInfo.PlayDetailInfo.PatchEcInfo) jsonModel, jSONObject);
    }

    private static void parsePatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jSONObject) {
        // A null source leaves the model exactly as it was.
        if (jSONObject == null) {
            return;
        }
        // A missing key yields the empty string. A value that reads back as the text "null" is
        // also turned into the empty string, so it is dropped on output.
        patchEcInfo.strongStyleItemId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemId)) {
            patchEcInfo.strongStyleItemId = "";
        }
        patchEcInfo.strongStylePicUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePicUrl)) {
            patchEcInfo.strongStylePicUrl = "";
        }
        patchEcInfo.strongStyleItemUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemUrl)) {
            patchEcInfo.strongStyleItemUrl = "";
        }
        // Prices and amounts stay as text, with no numeric parsing. A price sent as the JSON
        // number 12.5 is stored as "12.5".
        patchEcInfo.strongStyleItemPrice = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemPrice)) {
            patchEcInfo.strongStyleItemPrice = "";
        }
        patchEcInfo.strongStylePriceAfterComm = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePriceAfterComm)) {
            patchEcInfo.strongStylePriceAfterComm = "";
        }
        patchEcInfo.strongStyleUserCommAmountBuying = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountBuying)) {
            patchEcInfo.strongStyleUserCommAmountBuying = "";
        }
        patchEcInfo.strongStyleUserCommAmountSharing = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountSharing)) {
            patchEcInfo.strongStyleUserCommAmountSharing = "";
        }
        patchEcInfo.nebulaKwaiLink = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.nebulaKwaiLink)) {
            patchEcInfo.nebulaKwaiLink = "";
        }
        patchEcInfo.linkCode = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(patchEcInfo.linkCode)) {
            patchEcInfo.linkCode = "";
        }
        // optInt gives 0 for a missing or non-numeric value, and it cuts a JSON number such as 2.9
        // down to 2.
        patchEcInfo.platformTypeCode = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject buildPatchEcInfoJson(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jSONObject) {
        // A null target is replaced by a new empty JSONObject; otherwise the caller's object
        // receives the keys.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each string is written only when it is non-null and non-empty. This mirrors parsing,
        // where absent values become the empty string.
        String str = patchEcInfo.strongStyleItemId;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStyleItemId);
        }
        String str2 = patchEcInfo.strongStylePicUrl;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStylePicUrl);
        }
        String str3 = patchEcInfo.strongStyleItemUrl;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStyleItemUrl);
        }
        String str4 = patchEcInfo.strongStyleItemPrice;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStyleItemPrice);
        }
        String str5 = patchEcInfo.strongStylePriceAfterComm;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStylePriceAfterComm);
        }
        String str6 = patchEcInfo.strongStyleUserCommAmountBuying;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStyleUserCommAmountBuying);
        }
        String str7 = patchEcInfo.strongStyleUserCommAmountSharing;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.strongStyleUserCommAmountSharing);
        }
        String str8 = patchEcInfo.nebulaKwaiLink;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.nebulaKwaiLink);
        }
        String str9 = patchEcInfo.linkCode;
        if (str9 != null && !str9.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), patchEcInfo.linkCode);
        }
        // A code of 0 is treated as unset and omitted, so an explicit 0 cannot be written.
        int i = patchEcInfo.platformTypeCode;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        // The returned object is the same instance that was filled.
        return jSONObject;
    }
}
