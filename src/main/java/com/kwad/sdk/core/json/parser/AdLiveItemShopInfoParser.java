/*
 * Copies a live shop item model, a status code and three text fields, to and from a JSONObject.
 * Parsing leaves the model untouched when json is null and otherwise overwrites all four fields.
 * Writing skips a zero status and null or empty strings, which parsing reads back as 0 and an
 * empty string. The public parseJson and toJson methods only cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLiveItemShopInfoParser implements JsonParser2 {
    private static void parseFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing status reads as 0, the value writeFields leaves out.
        adLiveItemShopInfo.status = json.optInt(StringDecoder.decode("", ""));
        adLiveItemShopInfo.title = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.title)) {
            adLiveItemShopInfo.title = "";
        }
        adLiveItemShopInfo.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.url)) {
            adLiveItemShopInfo.url = "";
        }
        // The price is kept as text, not parsed as a number.
        adLiveItemShopInfo.price = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.price)) {
            adLiveItemShopInfo.price = "";
        }
    }

    /**
     * Returns the object it filled, either the caller's or a new one created when json is null.
     */
    private static JSONObject writeFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adLiveItemShopInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveItemShopInfo.status);
        }
        String title = adLiveItemShopInfo.title;
        // A null title is left out like an empty one, so after a round trip it reads back as an
        // empty string.
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveItemShopInfo.title);
        }
        String url = adLiveItemShopInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveItemShopInfo.url);
        }
        String price = adLiveItemShopInfo.price;
        if (price != null && !price.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveItemShopInfo.price);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The model has to be an AdLiveItemShopInfo, or the cast throws ClassCastException.
        parseFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) model, json);
    }
}
