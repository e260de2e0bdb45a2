/*
 * Converts the long duration and int type of a FullscreenInfo to and from a JSONObject, through
 * JsonParser2 methods that cast the model and delegate to typed helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.components.ad.fullscreen.model.FullscreenInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FullscreenInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((FullscreenInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((FullscreenInfo)model, json);
	}
	private static void parseJson(FullscreenInfo fullscreenInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// duration is read with optLong, so values beyond int range survive; both reads fall back
		// to 0 when the key is missing or not numeric.
		fullscreenInfo.duration = json.optLong(StringDecoder.decode("", ""));
		fullscreenInfo.type = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(FullscreenInfo fullscreenInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// A zero field writes no key, which matches the 0 that parseJson yields for a missing key.
		if (fullscreenInfo.duration != 0L) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), fullscreenInfo.duration);
		}
		if (fullscreenInfo.type != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), fullscreenInfo.type);
		}
		return result;
	}
}
