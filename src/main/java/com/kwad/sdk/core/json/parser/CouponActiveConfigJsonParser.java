/*
 * Converts an SdkConfigData.CouponActiveConfig between its model fields and a JSONObject: three
 * integers, three strings and three nested models. parseJson and toJson cast the JsonModel and
 * hand off to the private static helpers. Parsing replaces the nested TemplateConfig and
 * ActivityInfo objects with fresh instances, so references held to the old ones no longer reflect
 * the config.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CouponActiveConfigJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFields((SdkConfigData.CouponActiveConfig) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((SdkConfigData.CouponActiveConfig) model, json);
	}

	private static void parseFields(SdkConfigData.CouponActiveConfig config, JSONObject json) {
		if (json == null) {
			return;
		}

		config.popUpShowTimeSeconds = json.optInt(StringDecoder.decode("", ""));
		config.title = json.optString(StringDecoder.decode("", ""));
		// optString turns a JSON null into the text "null", which equals
		// JSONObject.NULL.toString(); this check maps that, and a literal "null" string, to an
		// empty title.
		if (JSONObject.NULL.toString().equals(config.title)) {
			config.title = "";
		}

		config.secondTitle = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(config.secondTitle)) {
			config.secondTitle = "";
		}

		config.bottomTitle = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(config.bottomTitle)) {
			config.bottomTitle = "";
		}

		config.videoThreshold = json.optInt(StringDecoder.decode("", ""));
		config.videoSeconds = json.optInt(StringDecoder.decode("", ""));
		// Fresh nested objects are built before parsing, so each is non-null afterwards even when
		// its key is absent; what their parseJson does with a null from optJSONObject is decided
		// by those classes.
		config.couponOpenConfig = new TemplateConfig();
		config.couponOpenConfig.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
		config.couponInfoConfig = new TemplateConfig();
		config.couponInfoConfig.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
		config.activityInfo = new ActivityInfo();
		config.activityInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
	}

	private static JSONObject toJson(SdkConfigData.CouponActiveConfig config, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (config.popUpShowTimeSeconds != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), config.popUpShowTimeSeconds);
		}

		// Strings are written only when non-null and non-empty, mirroring the parse side where a
		// missing key gives ""; a null title is left out instead of being written.
		if (config.title != null && !config.title.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), config.title);
		}

		if (config.secondTitle != null && !config.secondTitle.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), config.secondTitle);
		}

		if (config.bottomTitle != null && !config.bottomTitle.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), config.bottomTitle);
		}

		if (config.videoThreshold != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), config.videoThreshold);
		}

		if (config.videoSeconds != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), config.videoSeconds);
		}

		// The nested models go to putObject without the zero or empty checks used for the scalar
		// fields above.
		JsonUtils.putObject(json, StringDecoder.decode("", ""), config.couponOpenConfig);
		JsonUtils.putObject(json, StringDecoder.decode("", ""), config.couponInfoConfig);
		JsonUtils.putObject(json, StringDecoder.decode("", ""), config.activityInfo);
		return json;
	}
}
