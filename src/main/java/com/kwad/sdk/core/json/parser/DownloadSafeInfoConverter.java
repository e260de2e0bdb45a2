/*
 * Converts AdInfo.DownloadSafeInfo to and from org.json objects for JsonParser2. The public
 * methods cast the generic model and delegate to private static helpers. Parsing fills strings,
 * the size and the switches in place, then builds a new ComplianceInfo that parses its own nested
 * JSON object. Serializing follows the same field order and omits empty strings, a zero size and
 * false switches. The pause and tipbar switches and the compliance object are always written. Each
 * entry name comes from a StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadSafeInfoConverter
		implements JsonParser2 {
	/**
	 * Casts the model to AdInfo.DownloadSafeInfo, which throws ClassCastException for any other
	 * JsonModel type.
	 */
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
		parseFromJson((AdInfo.DownloadSafeInfo) jsonmodel, jsonobject);
	}

	/**
	 * Returns the helper's result, which is the given JSONObject when one is passed.
	 */
	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
		return toJson((AdInfo.DownloadSafeInfo) jsonmodel, jsonobject);
	}

	/**
	 * Fields are assigned in a fixed order and each one is replaced, so for a non-null object no
	 * earlier value survives the parse.
	 */
	private static void parseFromJson(AdInfo.DownloadSafeInfo downloadsafeinfo, JSONObject jsonobject) {

		if (jsonobject == null) {
			return;
		}
		// optString returns the text "null" for a JSON null; such values are stored as empty
		downloadsafeinfo.permissionInfo =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.permissionInfo)) {
			downloadsafeinfo.permissionInfo = "";
		}

		downloadsafeinfo.appName =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appName)) {
			downloadsafeinfo.appName = "";
		}

		downloadsafeinfo.corporationName =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.corporationName)) {
			downloadsafeinfo.corporationName = "";
		}

		// optLong falls back to 0 when the size is absent or not numeric.
		downloadsafeinfo.packageSize =
				jsonobject.optLong(StringDecoder.decode("", ""));
		downloadsafeinfo.appVersion =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appVersion)) {
			downloadsafeinfo.appVersion = "";
		}

		downloadsafeinfo.appPrivacyUrl =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appPrivacyUrl)) {
			downloadsafeinfo.appPrivacyUrl = "";
		}

		downloadsafeinfo.appPermissionInfoUrl =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.appPermissionInfoUrl)) {
			downloadsafeinfo.appPermissionInfoUrl = "";
		}

		downloadsafeinfo.introductionInfo =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.introductionInfo)) {
			downloadsafeinfo.introductionInfo = "";
		}

		downloadsafeinfo.introductionInfoUrl =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.introductionInfoUrl)) {
			downloadsafeinfo.introductionInfoUrl = "";
		}

		// These two switches default to false when absent, which matches toJson writing them only
		// when true.
		downloadsafeinfo.secWindowPopNoWifiSwitch =
				jsonobject.optBoolean(StringDecoder.decode("", ""));
		downloadsafeinfo.secWindowPopSwitch =
				jsonobject.optBoolean(StringDecoder.decode("", ""));
		// Unlike the switches above, the fallback for a missing entry comes from Boolean.valueOf
		// on a decoded string. That call gives true only for the text "true" in any case and false
		// for anything else.
		downloadsafeinfo.downloadPauseEnable =
				jsonobject.optBoolean(StringDecoder.decode("", ""), (Boolean.valueOf(StringDecoder.decode("", "")))
						.booleanValue());
		downloadsafeinfo.windowPopUrl =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.windowPopUrl)) {
			downloadsafeinfo.windowPopUrl = "";
		}

		// Uses the same fallback scheme as downloadPauseEnable, and the default is computed again
		// on every parse.
		downloadsafeinfo.webPageTipbarSwitch =
				jsonobject.optBoolean(StringDecoder.decode("", ""), (Boolean.valueOf(StringDecoder.decode("", "")))
						.booleanValue());
		downloadsafeinfo.webPageTipbarText =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.webPageTipbarText)) {
			downloadsafeinfo.webPageTipbarText = "";
		}

		downloadsafeinfo.autoDownloadUrl =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.autoDownloadUrl)) {
			downloadsafeinfo.autoDownloadUrl = "";
		}

		// Each parse replaces any earlier ComplianceInfo with a new one, so nested state is never
		// merged. optJSONObject returns null when the entry is absent or is not an object, and
		// that result goes straight to ComplianceInfo.parseJson.
		downloadsafeinfo.complianceInfo = new AdInfo.ComplianceInfo();
		downloadsafeinfo.complianceInfo.parseJson(
				jsonobject.optJSONObject(StringDecoder.decode("", "")));
		downloadsafeinfo.recordNumber =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadsafeinfo.recordNumber)) {
			downloadsafeinfo.recordNumber = "";
		}
	}

	/**
	 * Writes into the caller's JSONObject when one is given, otherwise into a new one, and returns
	 * it.
	 */
	private static JSONObject toJson(AdInfo.DownloadSafeInfo downloadsafeinfo, JSONObject jsonobject) {
		if (jsonobject == null) {
			jsonobject = new JSONObject();
		}

		// Empty strings and zero or false values are left out, except the two switches with defaults
		if (downloadsafeinfo.permissionInfo != null
				&& !downloadsafeinfo.permissionInfo.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.permissionInfo
			);
		}

		if (downloadsafeinfo.appName != null
				&& !downloadsafeinfo.appName.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.appName
			);
		}

		if (downloadsafeinfo.corporationName != null
				&& !downloadsafeinfo.corporationName.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.corporationName
			);
		}

		// A size of 0 is left out and reads back as 0 through optLong.
		if (downloadsafeinfo.packageSize != 0L) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.packageSize
			);
		}

		if (downloadsafeinfo.appVersion != null
				&& !downloadsafeinfo.appVersion.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.appVersion
			);
		}

		if (downloadsafeinfo.appPrivacyUrl != null
				&& !downloadsafeinfo.appPrivacyUrl.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.appPrivacyUrl
			);
		}

		if (downloadsafeinfo.appPermissionInfoUrl != null
				&& !downloadsafeinfo.appPermissionInfoUrl.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.appPermissionInfoUrl
			);
		}

		if (downloadsafeinfo.introductionInfo != null
				&& !downloadsafeinfo.introductionInfo.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.introductionInfo
			);
		}

		if (downloadsafeinfo.introductionInfoUrl != null
				&& !downloadsafeinfo.introductionInfoUrl.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.introductionInfoUrl
			);
		}

		if (downloadsafeinfo.secWindowPopNoWifiSwitch) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.secWindowPopNoWifiSwitch
			);
		}

		if (downloadsafeinfo.secWindowPopSwitch) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.secWindowPopSwitch
			);
		}

		// Written with no check, so false is stored explicitly; leaving it out would make the
		// parser use its decoded default instead of the stored value.
		JsonUtils.putValue(
				jsonobject,
				StringDecoder.decode("", ""),
				downloadsafeinfo.downloadPauseEnable
		);
		if (downloadsafeinfo.windowPopUrl != null
				&& !downloadsafeinfo.windowPopUrl.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.windowPopUrl
			);
		}

		// Written unconditionally for the same reason as downloadPauseEnable, because its parse
		// also has a decoded default.
		JsonUtils.putValue(
				jsonobject,
				StringDecoder.decode("", ""),
				downloadsafeinfo.webPageTipbarSwitch
		);
		if (downloadsafeinfo.webPageTipbarText != null
				&& !downloadsafeinfo.webPageTipbarText.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.webPageTipbarText
			);
		}

		if (downloadsafeinfo.autoDownloadUrl != null
				&& !downloadsafeinfo.autoDownloadUrl.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.autoDownloadUrl
			);
		}

		// Passed to JsonUtils.putObject with no null or emptiness check, unlike the string fields;
		// what ends up in the output is decided by that helper.
		JsonUtils.putObject(
				jsonobject,
				StringDecoder.decode("", ""),
				downloadsafeinfo.complianceInfo
		);
		if (downloadsafeinfo.recordNumber != null
				&& !downloadsafeinfo.recordNumber.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadsafeinfo.recordNumber
			);
		}

		// Returns the filled object.
		return jsonobject;
	}
}
