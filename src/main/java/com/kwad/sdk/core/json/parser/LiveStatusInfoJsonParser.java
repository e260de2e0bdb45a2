/*
 * Maps a LiveStatusInfo's status code, two durations, two counts and two display strings to and
 * from a JSONObject. parseJson reads each key with a zero or empty default and turns JSON null
 * text into "". toJson writes only the fields that differ from those defaults, so a parsed object
 * serialises back to just the keys that carried non-default values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatusInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveStatusInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((LiveStatusInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((LiveStatusInfo)model, json);
	}
	private static void parseJson(LiveStatusInfo liveStatusInfo, JSONObject json) {
		// With a null object, every field keeps its earlier value.
		if (json == null) {
			return;
		}
		liveStatusInfo.status = json.optInt(StringDecoder.decode("", ""));
		// Durations use optLong and counts use optInt; both return 0 for a missing or non-numeric
		// key.
		liveStatusInfo.totalWatchingDuration = json.optLong(StringDecoder.decode("", ""));
		liveStatusInfo.watchingUserCount = json.optInt(StringDecoder.decode("", ""));
		// The display text is read on its own key and is not derived from the numeric count here.
		// A JSON null arrives as "null" and is reset to "".
		liveStatusInfo.displayWatchingUserCount = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(liveStatusInfo.displayWatchingUserCount)) {
			liveStatusInfo.displayWatchingUserCount = "";
		}
		liveStatusInfo.liveDuration = json.optLong(StringDecoder.decode("", ""));
		liveStatusInfo.likeUserCount = json.optInt(StringDecoder.decode("", ""));
		liveStatusInfo.displayLikeUserCount = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(liveStatusInfo.displayLikeUserCount)) {
			liveStatusInfo.displayLikeUserCount = "";
		}
	}

	private static JSONObject toJson(LiveStatusInfo liveStatusInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// Each numeric field is skipped at 0 and each string at null or "", so a status of 0 with
		// likeUserCount 5 writes only one key.
		if (liveStatusInfo.status != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.status);
		}
		if (liveStatusInfo.totalWatchingDuration != 0L) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.totalWatchingDuration);
		}
		if (liveStatusInfo.watchingUserCount != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.watchingUserCount);
		}
		if (liveStatusInfo.displayWatchingUserCount != null && !liveStatusInfo.displayWatchingUserCount.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.displayWatchingUserCount);
		}
		if (liveStatusInfo.liveDuration != 0L) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.liveDuration);
		}
		if (liveStatusInfo.likeUserCount != 0) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.likeUserCount);
		}
		if (liveStatusInfo.displayLikeUserCount != null && !liveStatusInfo.displayLikeUserCount.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode("", ""), liveStatusInfo.displayLikeUserCount);
		}
		return result;
	}
}
