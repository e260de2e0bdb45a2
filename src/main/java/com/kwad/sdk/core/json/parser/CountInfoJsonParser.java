/*
 * Moves the three int counters of a CountInfo between the model and a JSONObject, with the
 * JsonParser2 methods casting the model and handing it to typed static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.count.CountInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CountInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((CountInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((CountInfo)model, json);
	}
	private static void parseJson(CountInfo countInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// optInt gives 0 for a missing key or a non-numeric value, while a numeric string such as
		// "7" is coerced to 7.
		countInfo.firstCount = json.optInt(StringDecoder.decode("", ""));
		countInfo.secondCount = json.optInt(StringDecoder.decode("", ""));
		countInfo.thirdCount = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(CountInfo countInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// Zero counters are left out. {first=3, second=0, third=5} writes only two keys, and
		// parsing that output restores 0 for the missing one.
		if (countInfo.firstCount != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), countInfo.firstCount);
		}
		if (countInfo.secondCount != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), countInfo.secondCount);
		}
		if (countInfo.thirdCount != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), countInfo.thirdCount);
		}
		return result;
	}
}
