/*
 * Reads and writes the single integer page type of a PageInfo model as JSON, with both interface
 * methods casting the model and delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PageInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject jsonobject) {
		parseFields((PageInfo) model, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
		return buildJson((PageInfo) model, jsonobject);
	}

	private static void parseFields(PageInfo pageinfo, JSONObject jsonobject) {
		if(jsonobject == null)
			return;
		pageinfo.pageType = jsonobject.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject buildJson(PageInfo pageinfo, JSONObject jsonobject) {
		if(jsonobject == null)
			jsonobject = new JSONObject();
		// A zero page type is skipped on write. Since optInt reads an absent key as 0, writing and
		// then reading keeps the value.
		if(pageinfo.pageType != 0) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), pageinfo.pageType);
		}
		return jsonobject;
	}
}
