/*
 * Reads and writes the single boolean of a RewardFlag in a JSONObject, casting the JsonModel in
 * parseJson and toJson before delegating to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.view.flag.RewardFlag;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardFlagJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((RewardFlag) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((RewardFlag) model, json);
	}

	private static void parseFields(RewardFlag flag, JSONObject json) {
		if (json == null) {
			return;
		}

		flag.enabled = json.optBoolean(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(RewardFlag flag, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Only true is written; false matches the default optBoolean returns for a missing key, so
		// omitting it still parses back to false.
		if (flag.enabled) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), flag.enabled);
		}

		return json;
	}
}
