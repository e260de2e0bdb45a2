/*
 * Converts a WebStatus model, an integer status plus an error message, to and from JSON. The
 * interface methods cast the model and delegate to two static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebStatusJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject jsonobject) {
		parseFields((com.kwad.components.core.webview.jshandler.WebStatusHandler.WebStatus) model, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
		return buildJson((com.kwad.components.core.webview.jshandler.WebStatusHandler.WebStatus) model, jsonobject);
	}

	private static void parseFields(com.kwad.components.core.webview.jshandler.WebStatusHandler.WebStatus webstatus, JSONObject jsonobject) {
		if(jsonobject == null)
			return;
		webstatus.status = jsonobject.optInt(StringDecoder.decode("", ""));
		// An absent message reads as "", while a JSON null reads as the text "null", which the
		// next check also turns into "".
		webstatus.errorMsg = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(webstatus.errorMsg))
			webstatus.errorMsg = "";
	}

	private static JSONObject buildJson(com.kwad.components.core.webview.jshandler.WebStatusHandler.WebStatus webstatus, JSONObject jsonobject) {
		if(jsonobject == null)
			jsonobject = new JSONObject();
		// A status of 0 and an empty or null message are both left out, so a status of 0 with no
		// message serializes to an empty object.
		if(webstatus.status != 0) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), webstatus.status);
		}
		if(webstatus.errorMsg != null && !webstatus.errorMsg.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), webstatus.errorMsg);
		}
		return jsonobject;
	}
}
