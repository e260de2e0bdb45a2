/*
 * Maps a ReportData's two long ids, two integers and one string to and from a JSONObject under
 * keys produced by StringDecoder.decode. The overriding methods cast the JsonModel to ReportData
 * and delegate to the static helpers below.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportDataJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((ReportData) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((ReportData) model, json);
	}

	private static void parseFields(ReportData data, JSONObject json) {
		if (json == null) {
			return;
		}

		// optLong reads the value as a 64-bit long and falls back to 0L for a missing key; reading
		// these with optInt would narrow them to 32 bits.
		data.llsid = json.optLong(StringDecoder.decode("", ""));
		data.creativeId = json.optLong(StringDecoder.decode("", ""));
		data.score = json.optInt(StringDecoder.decode("", ""));
		data.extraValue = json.optInt(StringDecoder.decode("", ""));
		data.source = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(data.source)) {
			data.source = "";
		}

	}

	private static JSONObject toJson(ReportData data, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A 0L id writes no key, matching the 0L that optLong returns when that output is parsed
		// back.
		if (data.llsid != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), data.llsid);
		}

		if (data.creativeId != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), data.creativeId);
		}

		if (data.score != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), data.score);
		}

		if (data.extraValue != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), data.extraValue);
		}

		if (data.source != null && !data.source.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), data.source);
		}

		return json;
	}
}
