/*
 * Reads and writes the single boolean flag of an ActivityMiddlePageInfo between the model and a
 * JSONObject. The JsonParser2 entry points cast the generic model and hand it to typed static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActivityMiddlePageInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// The cast throws ClassCastException if any other JsonModel type is passed in.
		parseJson((AdMatrixInfo.ActivityMiddlePageInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdMatrixInfo.ActivityMiddlePageInfo)model, json);
	}
	private static void parseJson(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// optBoolean yields false when the key is missing or its value cannot be read as a
		// boolean, so an absent key leaves the flag false.
		activityMiddlePageInfo.showHeaderBar = json.optBoolean(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// Only a true flag is written and false is left out; parsing an object without the key
		// gives false again, so the round trip keeps the value.
		if (activityMiddlePageInfo.showHeaderBar) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), activityMiddlePageInfo.showHeaderBar);
		}
		return result;
	}
}
