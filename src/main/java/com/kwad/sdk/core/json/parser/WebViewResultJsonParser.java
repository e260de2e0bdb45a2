/*
 * Moves a WebViewExtraInfo's int code, message and nested ViewRect between the model and a
 * JSONObject. The flat fields use zero or empty defaults and are written only when set. The
 * rectangle is built fresh on each parse and serialised by JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.data.model.ViewRect;
import com.kwad.sdk.core.webview.data.model.WebViewExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewResultJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((WebViewExtraInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((WebViewExtraInfo)model, json);
	}
	private static void parseJson(WebViewExtraInfo webViewExtraInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// code is 0 when its key is missing or not numeric, and message falls back to "".
		webViewExtraInfo.code = json.optInt(StringDecoder.decode("", ""));
		webViewExtraInfo.message = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(webViewExtraInfo.message)) {
			webViewExtraInfo.message = "";
		}
		// Each parse of a non-null object creates a new ViewRect, so any previous rectangle is
		// dropped even if the key is absent; in that case optJSONObject hands null to
		// ViewRect.parseJson.
		webViewExtraInfo.viewRect = new ViewRect();
		webViewExtraInfo.viewRect.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
	}

	private static JSONObject toJson(WebViewExtraInfo webViewExtraInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		if (webViewExtraInfo.code != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), webViewExtraInfo.code);
		}
		if (webViewExtraInfo.message != null && !webViewExtraInfo.message.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), webViewExtraInfo.message);
		}
		// The rectangle is passed to putModel every time, without the zero or empty checks applied
		// to the fields above.
		JsonUtils.putModel(result, StringDecoder.decode("", ""), webViewExtraInfo.viewRect);
		return result;
	}
}
