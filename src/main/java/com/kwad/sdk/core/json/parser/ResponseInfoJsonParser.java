/*
 * Converts a ResponseInfo's status, three text fields and nested WebViewPageInfo to and from a
 * JSONObject. The flat fields are read with zero or empty defaults, have JSON null text turned
 * into "", and are written only when they hold non-default values. The nested page info goes
 * through its own parseJson and through JsonUtils.putModel, so its key layout is defined there
 * rather than here.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.response.model.ResponseInfo;
import com.kwad.sdk.core.webview.response.model.WebViewPageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ResponseInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((ResponseInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((ResponseInfo)model, json);
	}
	private static void parseJson(ResponseInfo responseInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		responseInfo.status = json.optInt(StringDecoder.decode("", ""));
		responseInfo.contentEncoding = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(responseInfo.contentEncoding)) {
			responseInfo.contentEncoding = "";
		}
		responseInfo.contentType = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(responseInfo.contentType)) {
			responseInfo.contentType = "";
		}
		responseInfo.charset = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(responseInfo.charset)) {
			responseInfo.charset = "";
		}
		// Every parse of a non-null object replaces any earlier WebViewPageInfo with a new one,
		// even when the nested key is missing. optJSONObject then passes null for a missing or
		// non-object value, and WebViewPageInfo.parseJson decides what happens with that.
		responseInfo.pageInfo = new WebViewPageInfo();
		responseInfo.pageInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
	}

	private static JSONObject toJson(ResponseInfo responseInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// A status of 0 and empty strings are skipped, mirroring the defaults that parseJson
		// produces.
		if (responseInfo.status != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), responseInfo.status);
		}
		if (responseInfo.contentEncoding != null && !responseInfo.contentEncoding.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), responseInfo.contentEncoding);
		}
		if (responseInfo.contentType != null && !responseInfo.contentType.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), responseInfo.contentType);
		}
		if (responseInfo.charset != null && !responseInfo.charset.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), responseInfo.charset);
		}
		// pageInfo is handed to putModel whatever it holds, including null; how null is treated
		// depends on JsonUtils.
		JsonUtils.putModel(result, StringDecoder.decode("", ""), responseInfo.pageInfo);
		return result;
	}
}
