/*
 * Converts a WebViewAppInfo to and from a JSONObject for its two string fields. parseJson and
 * toJson cast the JsonModel and pass it to a private static helper. Empty strings are skipped when
 * writing and come back as empty strings when reading, so a round trip keeps them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.WebViewAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoJsonParser implements JsonParser2{
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json) {
		// Passing a model of any other type throws ClassCastException at this cast.
		parseFields((WebViewAppInfo) jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
		return buildJson((WebViewAppInfo) jsonModel, json);
	}

	private static void parseFields(WebViewAppInfo webViewAppInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		webViewAppInfo.url = json.optString(StringDecoder.decode("", ""));
		// For a JSON null value, optString returns the text "null", so that text is stored as an
		// empty string instead.
		if (JSONObject.NULL.toString().equals(webViewAppInfo.url)) {
			webViewAppInfo.url = "";
		}
		webViewAppInfo.packageName = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(webViewAppInfo.packageName)) {
			webViewAppInfo.packageName = "";
		}
	}

	private static JSONObject buildJson(WebViewAppInfo webViewAppInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		String url = webViewAppInfo.url;
		if (url != null && !url.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewAppInfo.url);
		}
		String packageName = webViewAppInfo.packageName;
		if (packageName != null && !packageName.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewAppInfo.packageName);
		}
		return json;
	}
}
