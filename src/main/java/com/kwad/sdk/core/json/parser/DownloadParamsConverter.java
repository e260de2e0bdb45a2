/*
 * Converts DownloadParams to and from org.json objects for the JsonParser2 interface. The two
 * public methods cast the generic JsonModel and pass it to private static helpers that copy each
 * field one at a time. Reading fills the given instance in place and leaves it untouched when the
 * JSON is null. Writing adds only fields that hold non-default values, so empty strings, zero
 * numbers and false flags are absent from the output. Each entry name comes from a
 * StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadParamsConverter
		implements JsonParser2 {
	/**
	 * Throws ClassCastException if the model is not a DownloadParams; the parsed values are
	 * written onto that same object.
	 */
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
		parseFromJson((DownloadParams) jsonmodel, jsonobject);
	}

	/**
	 * Uses the same cast as parseJson and returns the object the helper filled, which is the
	 * argument itself when it is non-null.
	 */
	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
		return toJson((DownloadParams) jsonmodel, jsonobject);
	}

	/**
	 * Every listed field is overwritten, so values already on the instance are replaced. Through
	 * the opt* fallbacks, a missing entry resets a string to empty, a number to 0 and a flag to
	 * false.
	 */
	private static void parseFromJson(DownloadParams downloadparams, JSONObject jsonobject) {

		// A null object leaves the instance as it was instead of resetting its fields.
		if (jsonobject == null) {
			return;
		}
		// optString returns the text "null" for a JSON null; such values are stored as empty
		downloadparams.mDownloadid =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mDownloadid)) {
			downloadparams.mDownloadid = "";
		}

		downloadparams.mAppName =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mAppName)) {
			downloadparams.mAppName = "";
		}

		downloadparams.mPkgname =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mPkgname)) {
			downloadparams.mPkgname = "";
		}

		downloadparams.mVersion =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mVersion)) {
			downloadparams.mVersion = "";
		}

		downloadparams.mVersionCode =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mVersionCode)) {
			downloadparams.mVersionCode = "";
		}

		// optLong gives 0 when the entry is absent or not numeric, and it truncates a decimal, so
		// 12.9 reads as 12.
		downloadparams.mAppSize =
				jsonobject.optLong(StringDecoder.decode("", ""));
		downloadparams.mFileMd5 =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mFileMd5)) {
			downloadparams.mFileMd5 = "";
		}

		downloadparams.mFileUrl =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mFileUrl)) {
			downloadparams.mFileUrl = "";
		}

		downloadparams.mAppIcon =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mAppIcon)) {
			downloadparams.mAppIcon = "";
		}

		downloadparams.mShortDesc =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.mShortDesc)) {
			downloadparams.mShortDesc = "";
		}

		// optInt treats the int task id the same way and falls back to 0.
		downloadparams.mTaskId =
				jsonobject.optInt(StringDecoder.decode("", ""));
		downloadparams.filePath =
				jsonobject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(downloadparams.filePath)) {
			downloadparams.filePath = "";
		}

		// optBoolean accepts a JSON boolean or the strings "true" or "false" in any case; anything
		// else, including a missing entry, gives false.
		downloadparams.requestInstallPermission =
				jsonobject.optBoolean(StringDecoder.decode("", ""));
		downloadparams.downloadEnablePause =
				jsonobject.optBoolean(StringDecoder.decode("", ""));
		downloadparams.downloadPlace =
				jsonobject.optInt(StringDecoder.decode("", ""));
	}

	/**
	 * When the caller passes an object, the fields are written into it, so one JSONObject can
	 * collect this model alongside other data; otherwise a new object is built and returned.
	 */
	private static JSONObject toJson(DownloadParams downloadparams,
	                                 JSONObject jsonobject) {
		if (jsonobject == null) {
			jsonobject = new JSONObject();
		}

		// Empty strings and zero or false values are left out
		if (downloadparams.mDownloadid != null
				&& !downloadparams.mDownloadid.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mDownloadid
			);
		}

		if (downloadparams.mAppName != null
				&& !downloadparams.mAppName.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mAppName
			);
		}

		if (downloadparams.mPkgname != null
				&& !downloadparams.mPkgname.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mPkgname
			);
		}

		if (downloadparams.mVersion != null
				&& !downloadparams.mVersion.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mVersion
			);
		}

		if (downloadparams.mVersionCode != null
				&& !downloadparams.mVersionCode.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mVersionCode
			);
		}

		// A size of 0 is skipped, and on a later parse an absent entry reads back as 0 through
		// optLong.
		if (downloadparams.mAppSize != 0L) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mAppSize
			);
		}

		if (downloadparams.mFileMd5 != null
				&& !downloadparams.mFileMd5.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mFileMd5
			);
		}

		if (downloadparams.mFileUrl != null
				&& !downloadparams.mFileUrl.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mFileUrl
			);
		}

		if (downloadparams.mAppIcon != null
				&& !downloadparams.mAppIcon.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mAppIcon
			);
		}

		if (downloadparams.mShortDesc != null
				&& !downloadparams.mShortDesc.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mShortDesc
			);
		}

		// Negative task ids are non-zero and are still written; only exactly 0 is dropped.
		if (downloadparams.mTaskId != 0) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.mTaskId
			);
		}

		if (downloadparams.filePath != null
				&& !downloadparams.filePath.equals("")) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.filePath
			);
		}

		// Only true is written; a false flag is absent and reads back as false through
		// optBoolean's default.
		if (downloadparams.requestInstallPermission) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.requestInstallPermission
			);
		}

		if (downloadparams.downloadEnablePause) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.downloadEnablePause
			);
		}

		if (downloadparams.downloadPlace != 0) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadparams.downloadPlace
			);
		}

		// Returns the same instance that was passed in, or the one created above.
		return jsonobject;
	}
}
