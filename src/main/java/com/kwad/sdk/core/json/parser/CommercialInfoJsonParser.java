/*
 * Copies four text fields of a CommercialInfo to and from a JSONObject. parseJson fills each field
 * from its key and turns the text of a JSON null into an empty string. toJson writes back only the
 * fields that hold non-empty text, so an empty value and an absent key look the same in both
 * directions. The typed static helpers do the work behind the casts in the JsonParser2 methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.commercial.info.CommercialInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((CommercialInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((CommercialInfo)model, json);
	}
	private static void parseJson(CommercialInfo commercialInfo, JSONObject json) {
		// A null object leaves every field of the model as it was rather than clearing it.
		if (json == null) {
			return;
		}
		commercialInfo.title = json.optString(StringDecoder.decode("", ""));
		// optString turns a JSON null value into the text "null"; this check maps that, and also a
		// literal "null" string, to "".
		if (JSONObject.NULL.toString().equals(commercialInfo.title)) {
			commercialInfo.title = "";
		}
		commercialInfo.subtitle = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialInfo.subtitle)) {
			commercialInfo.subtitle = "";
		}
		commercialInfo.description = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialInfo.description)) {
			commercialInfo.description = "";
		}
		commercialInfo.content = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialInfo.content)) {
			commercialInfo.content = "";
		}
	}

	private static JSONObject toJson(CommercialInfo commercialInfo, JSONObject json) {
		JSONObject result = json;
		// When no target is passed, a new object is made. Otherwise the given object is filled in
		// place and returned, so keys already in it stay unless they are overwritten.
		if (json == null) {
			result = new JSONObject();
		}
		// Null and empty fields are skipped. For example, a title of "" writes no key, and a
		// missing key parses back to "".
		if (commercialInfo.title != null && !commercialInfo.title.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialInfo.title);
		}
		if (commercialInfo.subtitle != null && !commercialInfo.subtitle.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialInfo.subtitle);
		}
		if (commercialInfo.description != null && !commercialInfo.description.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialInfo.description);
		}
		if (commercialInfo.content != null && !commercialInfo.content.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), commercialInfo.content);
		}
		return result;
	}
}
