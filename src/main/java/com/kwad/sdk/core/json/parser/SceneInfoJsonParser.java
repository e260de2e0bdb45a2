/*
 * Maps a scene model to JSON as a scene id string plus a list of package models, each of which
 * parses its own JSON object. Reading replaces the list with one entry per array element. Writing
 * adds the id only when it is non-empty and always passes the list to JsonUtils.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SceneInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject jsonobject) {
		parseFields((com.kwad.sdk.offline.model.SceneInfo) model, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
		return buildJson((com.kwad.sdk.offline.model.SceneInfo) model, jsonobject);
	}

	private static void parseFields(com.kwad.sdk.offline.model.SceneInfo sceneinfo, JSONObject jsonobject) {
		if(jsonobject == null)
			return;
		sceneinfo.sceneId = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(sceneinfo.sceneId))
			sceneinfo.sceneId = "";
		// A fresh list means an absent array yields an empty list rather than null or stale
		// entries.
		sceneinfo.packageInfoList = new ArrayList<com.kwad.sdk.offline.model.PackageInfo2>();
		JSONArray jsonarray = jsonobject.optJSONArray(StringDecoder.decode("", ""));
		if(jsonarray != null) {
			for(int i = 0; i < jsonarray.length(); i++) {
				com.kwad.sdk.offline.model.PackageInfo2 packageinfo2 = new com.kwad.sdk.offline.model.PackageInfo2();
				// optJSONObject turns a non-object element into null, but a package model is still
				// appended, so the list size always equals the array length.
				packageinfo2.parseJson(jsonarray.optJSONObject(i));
				sceneinfo.packageInfoList.add(packageinfo2);
			}

		}
	}

	private static JSONObject buildJson(com.kwad.sdk.offline.model.SceneInfo sceneinfo, JSONObject jsonobject) {
		if(jsonobject == null)
			jsonobject = new JSONObject();
		if(sceneinfo.sceneId != null && !sceneinfo.sceneId.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), sceneinfo.sceneId);
		}
		JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), sceneinfo.packageInfoList);
		return jsonobject;
	}
}
