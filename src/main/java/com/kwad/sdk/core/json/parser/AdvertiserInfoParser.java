/*
 * Converts an AdInfo.AdvertiserInfo to and from a JSONObject for JsonParser2. The public overrides
 * cast the generic model and delegate to private static helpers. Parsing reads one long, one int,
 * one boolean and seven strings with org.json opt getters, which fall back to 0, false or empty
 * text when a key is absent. toJson writes only values that differ from those fallbacks, so a
 * parse of its output restores the same fields, apart from strings reading null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdvertiserInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing a model of another type throws ClassCastException at this cast.
        parseFromJson((AdInfo.AdvertiserInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdvertiserInfo) jsonModel, json);
    }

    /**
     * A null json changes nothing; otherwise all ten fields are assigned, so stale values never
     * survive a parse.
     */
    private static void parseFromJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json != null) {
            advertiserInfo.userId = json.optLong(StringDecoder.decode("", ""));
            advertiserInfo.userName = json.optString(StringDecoder.decode("", ""));
            // optString yields "null" for JSON null values
            if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
                advertiserInfo.userName = "";
            }
            advertiserInfo.rawUserName = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
                advertiserInfo.rawUserName = "";
            }
            advertiserInfo.userGender = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
                advertiserInfo.userGender = "";
            }
            advertiserInfo.portraitUrl = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
                advertiserInfo.portraitUrl = "";
            }
            advertiserInfo.adAuthorText = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
                advertiserInfo.adAuthorText = "";
            }
            advertiserInfo.authorIconGuide = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
                advertiserInfo.authorIconGuide = "";
            }
            // optBoolean yields true only for a boolean true or the string true in any letter
            // case; anything else gives false.
            advertiserInfo.followed = json.optBoolean(StringDecoder.decode("", ""));
            advertiserInfo.fansCount = json.optInt(StringDecoder.decode("", ""));
            advertiserInfo.brief = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
                advertiserInfo.brief = "";
            }
        }
    }

    /**
     * A non-null json is filled in place and returned; a null one is replaced by a fresh object.
     */
    private static JSONObject toJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Default values are left out
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.userId);
        }
        if (advertiserInfo.userName != null && !advertiserInfo.userName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.userName);
        }
        if (advertiserInfo.rawUserName != null && !advertiserInfo.rawUserName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.rawUserName);
        }
        if (advertiserInfo.userGender != null && !advertiserInfo.userGender.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.userGender);
        }
        if (advertiserInfo.portraitUrl != null && !advertiserInfo.portraitUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.portraitUrl);
        }
        if (advertiserInfo.adAuthorText != null && !advertiserInfo.adAuthorText.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.adAuthorText);
        }
        if (advertiserInfo.authorIconGuide != null && !advertiserInfo.authorIconGuide.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.authorIconGuide);
        }
        // Only true is written, since false is the optBoolean fallback and omitting it loses
        // nothing.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.followed);
        }
        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.fansCount);
        }
        // Strings set to null outside parseFromJson are skipped like empty ones.
        if (advertiserInfo.brief != null && !advertiserInfo.brief.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), advertiserInfo.brief);
        }
        return result;
    }
}
