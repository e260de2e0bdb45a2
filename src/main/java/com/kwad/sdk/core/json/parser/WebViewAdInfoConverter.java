/*
 * Maps a WebViewAdInfo to and from a JSONObject; the model holds flags, type codes, a creative id,
 * a source URL and a nested WebViewExtraInfo. parseJson and toJson cast the model and delegate to
 * the static helpers. On encoding, most fields are skipped when zero, false or empty, but
 * styleType, extraInfo, isFullScreen, creativeId and adStyle are always written. On parsing, four
 * of these (all but extraInfo) take defaults read from decoded strings instead of plain 0 or
 * false.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.bridge.model.WebViewAdInfo;
import com.kwad.sdk.core.webview.bridge.model.WebViewExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewAdInfoConverter
        implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseAdInfo((WebViewAdInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return encodeAdInfo((WebViewAdInfo) object, jsonObject);
    }

    private static void parseAdInfo(WebViewAdInfo adInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optBoolean gives false for a missing key, and encodeAdInfo never writes a false flag, so
        // false and absent mean the same for isJsEnabled, isCloseable and isSkippable.
        adInfo.isJsEnabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
        adInfo.webViewType = jsonObject.optInt(StringDecoder.decode("", ""));
        adInfo.pageType = jsonObject.optInt(StringDecoder.decode("", ""));
        // Integer.valueOf parses the decoded text as an argument before optInt runs, so the
        // fallback is computed on every parse even when the key is present.
        adInfo.styleType = jsonObject.optInt(StringDecoder.decode("", ""),
                Integer.valueOf(StringDecoder.decode("", "")));
        // extraInfo is replaced on every non-null parse before its own parseJson runs on the
        // nested object.
        adInfo.extraInfo = new WebViewExtraInfo();
        adInfo.extraInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        adInfo.isFullScreen = jsonObject.optBoolean(StringDecoder.decode("", ""),
                Boolean.valueOf(StringDecoder.decode("", "")));
        adInfo.creativeId = jsonObject.optLong(StringDecoder.decode("", ""),
                Long.valueOf(StringDecoder.decode("", "")));
        adInfo.sourceUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adInfo.sourceUrl)) {
            adInfo.sourceUrl = "";
        }
        adInfo.closeType = jsonObject.optInt(StringDecoder.decode("", ""));
        adInfo.adStyle = jsonObject.optInt(StringDecoder.decode("", ""), Integer.valueOf(StringDecoder.decode("", "")));
        adInfo.isCloseable = jsonObject.optBoolean(StringDecoder.decode("", ""));
        adInfo.isSkippable = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject encodeAdInfo(WebViewAdInfo adInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Flags are written only when true, and numeric codes only when nonzero.
        if (adInfo.isJsEnabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.isJsEnabled);
        }
        if (adInfo.webViewType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.webViewType);

        }
        if (adInfo.pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.pageType);

        }
        // styleType, extraInfo, isFullScreen and creativeId are written unconditionally. A value
        // of 0 or false therefore stays in the output instead of being replaced by parseAdInfo's
        // decoded default.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.styleType);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adInfo.extraInfo);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.isFullScreen);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.creativeId);

        if (adInfo.sourceUrl != null && !adInfo.sourceUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.sourceUrl);
        }
        if (adInfo.closeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.closeType);
        }
        // adStyle is always written too, so its parse-time default applies only to input that
        // lacks the key.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.adStyle);
        if (adInfo.isCloseable) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.isCloseable);
        }
        if (adInfo.isSkippable) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adInfo.isSkippable);
        }
        return json;
    }
}
