/*
 * Transfers the two int style codes of a PageStyleInfo between the model and a JSONObject, casting
 * in the JsonParser2 methods and delegating to typed static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.components.core.page.style.PageStyleInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PageStyleInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((PageStyleInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((PageStyleInfo)model, json);
	}
	private static void parseJson(PageStyleInfo pageStyleInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// Each code becomes 0 when its key is absent or not numeric.
		pageStyleInfo.adStyle = json.optInt(StringDecoder.decode("", ""));
		pageStyleInfo.pageStyle = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(PageStyleInfo pageStyleInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// A code of 0 is not written, so after a round trip 0 and an absent key cannot be told
		// apart.
		if (pageStyleInfo.adStyle != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), pageStyleInfo.adStyle);
		}
		if (pageStyleInfo.pageStyle != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), pageStyleInfo.pageStyle);
		}
		return result;
	}
}
