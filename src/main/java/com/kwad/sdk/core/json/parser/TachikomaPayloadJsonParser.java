/*
 * Carries the single integer value of a TachikomaPayload between the model and a JSONObject;
 * parseJson and toJson cast the JsonModel and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.TachikomaPayload;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaPayloadJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((TachikomaPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((TachikomaPayload) model, json);
	}

	private static void parseFields(TachikomaPayload payload, JSONObject json) {
		if (json == null) {
			return;
		}

		payload.value = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(TachikomaPayload payload, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A value of 0 writes nothing, and parsing that output gives 0 again through the optInt
		// default, so the round trip holds.
		if (payload.value != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), payload.value);
		}

		return json;
	}
}
