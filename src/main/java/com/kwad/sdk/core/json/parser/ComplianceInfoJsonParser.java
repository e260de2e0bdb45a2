/*
 * Reads and writes the four integer fields of an AdInfo.ComplianceInfo to and from a JSONObject,
 * with each key produced by StringDecoder.decode. The public parseJson and toJson entry points
 * cast the generic JsonModel and delegate to the private static helpers, so passing any other
 * model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ComplianceInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((AdInfo.ComplianceInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdInfo.ComplianceInfo) model, json);
	}

	private static void parseFields(AdInfo.ComplianceInfo info, JSONObject json) {
		if (json == null) {
			return;
		}

		// optInt yields 0 when a key is missing or cannot be read as a number, so every field is
		// overwritten on each call and a value from an earlier parse does not survive.
		info.materialJumpType = json.optInt(StringDecoder.decode("", ""));
		info.actionBarType = json.optInt(StringDecoder.decode("", ""));
		info.describeBarType = json.optInt(StringDecoder.decode("", ""));
		info.titleBarTextSwitch = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(AdInfo.ComplianceInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Zero is skipped because it equals the parse default; for example materialJumpType 0
		// writes no key, and parsing that output gives back 0.
		if (info.materialJumpType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.materialJumpType);
		}

		if (info.actionBarType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.actionBarType);
		}

		if (info.describeBarType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.describeBarType);
		}

		if (info.titleBarTextSwitch != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.titleBarTextSwitch);
		}

		return json;
	}
}
