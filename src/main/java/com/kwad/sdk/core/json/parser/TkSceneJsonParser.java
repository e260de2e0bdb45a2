/*
 * Reads and writes the integer scene value of a TkSceneInfo model, with the interface methods
 * casting the model and delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TkSceneJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject jsonobject) {
		parseFields((com.kwad.components.core.webview.tachikoma.model.TkSceneInfo) model, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
		return buildJson((com.kwad.components.core.webview.tachikoma.model.TkSceneInfo) model, jsonobject);
	}

	private static void parseFields(com.kwad.components.core.webview.tachikoma.model.TkSceneInfo tksceneinfo, JSONObject jsonobject) {
		if(jsonobject == null)
			return;
		// An absent or non-numeric value reads as 0, the same value buildJson omits, so 0 stands
		// for unset in both directions.
		tksceneinfo.scene = jsonobject.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject buildJson(com.kwad.components.core.webview.tachikoma.model.TkSceneInfo tksceneinfo, JSONObject jsonobject) {
		if(jsonobject == null)
			jsonobject = new JSONObject();
		if(tksceneinfo.scene != 0) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), tksceneinfo.scene);
		}
		return jsonobject;
	}
}
