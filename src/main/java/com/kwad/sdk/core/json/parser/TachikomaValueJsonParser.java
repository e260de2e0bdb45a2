/*
 * Reads and writes the single string value of a TachikomaValue through a JSONObject, with the
 * JsonParser2 methods casting the model and delegating to typed static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.components.core.webview.tachikoma.model.TachikomaValue;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaValueJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((TachikomaValue)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((TachikomaValue)model, json);
	}
	private static void parseJson(TachikomaValue tachikomaValue, JSONObject json) {
		if (json == null) {
			return;
		}
		// A missing key gives "", and a JSON null gives the text "null", which the next check
		// turns into "".
		tachikomaValue.value = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(tachikomaValue.value)) {
			tachikomaValue.value = "";
		}
	}

	private static JSONObject toJson(TachikomaValue tachikomaValue, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// A null or empty value writes no key, which parses back to "".
		if (tachikomaValue.value != null && !tachikomaValue.value.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), tachikomaValue.value);
		}
		return result;
	}
}
