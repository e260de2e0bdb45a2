/*
 * Converts a TachikomaActionInfo, with a name, an action type, a subtype and an extra string, to
 * and from a JSONObject. The overriding methods cast the JsonModel and delegate to the static
 * helpers, which share the rule that zero numbers and empty strings are treated as absent.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.TachikomaActionInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaActionInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((TachikomaActionInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((TachikomaActionInfo) model, json);
	}

	private static void parseFields(TachikomaActionInfo info, JSONObject json) {
		if (json == null) {
			return;
		}

		info.name = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.name)) {
			info.name = "";
		}

		info.actionType = json.optInt(StringDecoder.decode("", ""));
		info.subType = json.optInt(StringDecoder.decode("", ""));
		// extra is kept as plain text and its content is not interpreted here; a JSON null becomes
		// "" through the check that follows.
		info.extra = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.extra)) {
			info.extra = "";
		}

	}

	private static JSONObject toJson(TachikomaActionInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A null or empty name is skipped, so it reads back as "" on the next parse.
		if (info.name != null && !info.name.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.name);
		}

		if (info.actionType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.actionType);
		}

		if (info.subType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.subType);
		}

		if (info.extra != null && !info.extra.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.extra);
		}

		return json;
	}
}
