/*
 * Converts a package description model to and from a JSONObject for the shared JSON parser
 * interface. parseJson and toJson cast the generic model and hand it to two static helpers. The
 * reading helper copies each key's value into a field of the model. The writing helper puts the
 * fields back, leaving out empty strings, zero numbers and a false flag. A null input object
 * leaves the model unchanged on read, while a null output object is replaced by a new one on
 * write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PackageInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject jsonobject) {
		parseFields((com.kwad.sdk.offline.model.PackageInfo2) model, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
		return buildJson((com.kwad.sdk.offline.model.PackageInfo2) model, jsonobject);
	}

	private static void parseFields(com.kwad.sdk.offline.model.PackageInfo2 packageinfo2, JSONObject jsonobject) {
		if(jsonobject == null)
			return;
		// optString yields "" for an absent key but returns the text "null" for a JSON null value.
		// The check below maps that text to "" too, so packageName is "" in both cases, and the
		// same pattern follows for every string field.
		packageinfo2.packageName = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(packageinfo2.packageName))
			packageinfo2.packageName = "";
		packageinfo2.appName = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(packageinfo2.appName))
			packageinfo2.appName = "";
		packageinfo2.iconUrl = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(packageinfo2.iconUrl))
			packageinfo2.iconUrl = "";
		packageinfo2.packageUrl = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(packageinfo2.packageUrl))
			packageinfo2.packageUrl = "";
		packageinfo2.version = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(packageinfo2.version))
			packageinfo2.version = "";
		packageinfo2.md5 = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(packageinfo2.md5))
			packageinfo2.md5 = "";
		// optInt and optBoolean fall back to 0 and false when a key is absent or cannot be
		// converted, which are exactly the values buildJson omits.
		packageinfo2.loadType = jsonobject.optInt(StringDecoder.decode("", ""));
		packageinfo2.packageType = jsonobject.optInt(StringDecoder.decode("", ""));
		packageinfo2.forceDownload = jsonobject.optBoolean(StringDecoder.decode("", ""));
	}

	private static JSONObject buildJson(com.kwad.sdk.offline.model.PackageInfo2 packageinfo2, JSONObject jsonobject) {
		if(jsonobject == null)
			jsonobject = new JSONObject();
		// Each string is written only when it is non-null and non-empty, so a field that was read
		// as "" from a missing key is left out again.
		if(packageinfo2.packageName != null && !packageinfo2.packageName.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.packageName);
		}
		if(packageinfo2.appName != null && !packageinfo2.appName.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.appName);
		}
		if(packageinfo2.iconUrl != null && !packageinfo2.iconUrl.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.iconUrl);
		}
		if(packageinfo2.packageUrl != null && !packageinfo2.packageUrl.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.packageUrl);
		}
		if(packageinfo2.version != null && !packageinfo2.version.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.version);
		}
		if(packageinfo2.md5 != null && !packageinfo2.md5.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.md5);
		}
		// Zero and false count as unset. A loadType of 0 produces no key, and reading that output
		// back through optInt gives 0 again.
		if(packageinfo2.loadType != 0) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.loadType);
		}
		if(packageinfo2.packageType != 0) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.packageType);
		}
		if(packageinfo2.forceDownload) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), packageinfo2.forceDownload);
		}
		// The object passed in is filled and returned, so these keys are added alongside whatever
		// it already held.
		return jsonobject;
	}
}
