/*
 * Converts DownloadStatusInfo, which holds two int values named status and progress, to and from
 * org.json for JsonParser2. Parsing fills the model in place, and writing skips zero values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.DownloadStatusInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadStatusConverter
		implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
		parseFromJson((DownloadStatusInfo) jsonmodel, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
		return toJson((DownloadStatusInfo) jsonmodel, jsonobject);
	}

	/**
	 * Both values fall back to 0 through optInt when absent or not numeric; a null object leaves
	 * them unchanged.
	 */
	private static void parseFromJson(DownloadStatusInfo downloadstatusinfo, JSONObject jsonobject) {

		if (jsonobject == null) {
			return;
		}
		downloadstatusinfo.status =
				jsonobject.optInt(StringDecoder.decode("", ""));
		downloadstatusinfo.progress =
				jsonobject.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJson(DownloadStatusInfo downloadstatusinfo, JSONObject jsonobject) {
		if (jsonobject == null) {
			jsonobject = new JSONObject();
		}

		// Zero values are left out
		if (downloadstatusinfo.status != 0) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadstatusinfo.status
			);
		}

		// A progress of 0 is omitted and reads back as 0 on parse, while negative values are still
		// written.
		if (downloadstatusinfo.progress != 0) {
			JsonUtils.putValue(
					jsonobject,
					StringDecoder.decode("", ""),
					downloadstatusinfo.progress
			);
		}

		return jsonobject;
	}
}
