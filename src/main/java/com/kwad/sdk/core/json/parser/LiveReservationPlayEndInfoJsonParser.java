/*
 * Reads and writes the two button titles of a LiveReservationPlayEndInfo. Unlike the other parsers
 * here, missing keys fall back to default titles, and toJson writes both keys every time without
 * checking for null or empty text.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveReservationPlayEndInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo)model, json);
	}
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo)model, json);
	}
	private static void parseJson(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		liveReservationPlayEndInfo.detailBtnTitle =
				json.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
		liveReservationPlayEndInfo.reservationBtnTitle =
				json.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
	}

	private static JSONObject toJson(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
		JSONObject result = json;
		if (json == null) {
			result = new JSONObject();
		}
		// Both titles are put unconditionally, so a default title taken at parse time is written
		// back as an explicit key.
		JsonUtils.putValue(result, StringDecoder.decode("", ""), liveReservationPlayEndInfo.detailBtnTitle);
		JsonUtils.putValue(result, StringDecoder.decode("", ""), liveReservationPlayEndInfo.reservationBtnTitle);
		return result;
	}
}
