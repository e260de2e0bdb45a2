/*
 * Serializes a RewardCard.Info, made of one integer style plus a title and eight numbered text
 * strings, to and from a JSONObject. parseJson and toJson cast the JsonModel and forward to the
 * private static helpers. Every string follows the same rule on both sides: a missing key or JSON
 * null reads back as "", and an empty or null string is left out when writing, so the two sides
 * agree on what counts as absent.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.RewardCard;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardCardInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((RewardCard.Info) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((RewardCard.Info) model, json);
	}

	/**
	 * A null json returns at once and leaves every field of info as it was, whereas a non-null
	 * object that lacks keys resets those fields to 0 or "".
	 */
	private static void parseFields(RewardCard.Info info, JSONObject json) {
		if (json == null) {
			return;
		}

		info.style = json.optInt(StringDecoder.decode("", ""));
		info.title = json.optString(StringDecoder.decode("", ""));
		// Comparing against JSONObject.NULL.toString() catches the "null" text optString produces
		// for a JSON null, so a payload whose title is null yields "" instead of that four-letter
		// word.
		if (JSONObject.NULL.toString().equals(info.title)) {
			info.title = "";
		}

		info.firstText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.firstText)) {
			info.firstText = "";
		}

		info.secondText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.secondText)) {
			info.secondText = "";
		}

		info.thirdText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.thirdText)) {
			info.thirdText = "";
		}

		info.fourthText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.fourthText)) {
			info.fourthText = "";
		}

		info.fifthText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.fifthText)) {
			info.fifthText = "";
		}

		info.sixthText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.sixthText)) {
			info.sixthText = "";
		}

		info.seventhText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.seventhText)) {
			info.seventhText = "";
		}

		info.eighthText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.eighthText)) {
			info.eighthText = "";
		}

	}

	/**
	 * When json is supplied, fields are added to that same object and it is returned, so keys it
	 * already holds that this method does not write remain in the result.
	 */
	private static JSONObject toJson(RewardCard.Info info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Style 0 is omitted because parsing treats a missing key as 0 anyway.
		if (info.style != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.style);
		}

		if (info.title != null && !info.title.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.title);
		}

		if (info.firstText != null && !info.firstText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.firstText);
		}

		if (info.secondText != null && !info.secondText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.secondText);
		}

		if (info.thirdText != null && !info.thirdText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.thirdText);
		}

		if (info.fourthText != null && !info.fourthText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.fourthText);
		}

		if (info.fifthText != null && !info.fifthText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.fifthText);
		}

		if (info.sixthText != null && !info.sixthText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.sixthText);
		}

		if (info.seventhText != null && !info.seventhText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.seventhText);
		}

		if (info.eighthText != null && !info.eighthText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.eighthText);
		}

		return json;
	}
}
