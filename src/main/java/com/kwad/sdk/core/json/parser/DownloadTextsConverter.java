/*
 * Converts AdMatrixInfo.DownloadTexts, which has three text fields, to and from org.json objects
 * for JsonParser2. The public methods cast the generic model and delegate to private static
 * helpers. Parsing replaces each field in place, and writing includes only non-empty strings. Each
 * entry name comes from a StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadTextsConverter
		implements JsonParser2 {
	/**
	 * Throws ClassCastException when given any model other than AdMatrixInfo.DownloadTexts.
	 */
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
		parseFromJson((AdMatrixInfo.DownloadTexts) jsonmodel, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
		return toJson((AdMatrixInfo.DownloadTexts) jsonmodel, jsonobject);
	}

	/**
	 * A missing entry leaves the field empty through optString's fallback, so after a non-null
	 * object is parsed none of the three fields is null; a null object leaves them untouched.
	 */
	private static void parseFromJson(AdMatrixInfo.DownloadTexts downloadtexts, JSONObject jsonobject) {

		if (jsonobject == null) {
			return;
		}
		// optString returns the text "null" for a JSON null; such values are stored as empty
		downloadtexts.adActionDescription =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadtexts.adActionDescription)) {
			downloadtexts.adActionDescription = "";
		}

		downloadtexts.installAppLabel =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadtexts.installAppLabel)) {
			downloadtexts.installAppLabel = "";
		}

		downloadtexts.openAppLabel =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadtexts.openAppLabel)) {
			downloadtexts.openAppLabel = "";
		}
	}

	/**
	 * Fills the given object, or a new one, and returns it; an empty text is omitted and reads
	 * back as empty.
	 */
	private static JSONObject toJson(AdMatrixInfo.DownloadTexts downloadtexts, JSONObject jsonobject) {
		if (jsonobject == null) {
			jsonobject = new JSONObject();
		}

		// Empty strings are left out
		if (downloadtexts.adActionDescription != null
				&& !downloadtexts.adActionDescription.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadtexts.adActionDescription
			);
		}

		if (downloadtexts.installAppLabel != null
				&& !downloadtexts.installAppLabel.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadtexts.installAppLabel
			);
		}

		if (downloadtexts.openAppLabel != null
				&& !downloadtexts.openAppLabel.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadtexts.openAppLabel
			);
		}

		return jsonobject;
	}
}
