/*
 * Converts an ItemEntry tree to and from JSON: three descriptive strings, a list of parameter type
 * strings, a field name, a class name and a list of child entries. Reading builds the children one
 * level down by calling each child's own parseJson. Writing passes both lists to JsonUtils
 * unconditionally but adds each string only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.reflect.config.model.ItemEntry;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReflectInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject jsonobject) {
		parseFields((ItemEntry) model, jsonobject);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
		return buildJson((ItemEntry) model, jsonobject);
	}

	private static void parseFields(ItemEntry itementry, JSONObject jsonobject) {
		if(jsonobject == null)
			return;
		itementry.tag = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(itementry.tag))
			itementry.tag = "";
		itementry.value = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(itementry.value))
			itementry.value = "";
		itementry.description = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(itementry.description))
			itementry.description = "";
		// Both lists are replaced with new empty lists before reading, so earlier contents are
		// dropped and a missing array still leaves a non-null, empty list.
		itementry.paramTypes = new ArrayList<String>();
		JSONArray jsonarray = jsonobject.optJSONArray(StringDecoder.decode("", ""));
		if(jsonarray != null) {
			for(int i = 0; i < jsonarray.length(); i++) {
				// Each element must be a JSON string, since any other value makes this cast throw
				// ClassCastException.
				itementry.paramTypes.add((String) jsonarray.opt(i));
			}
		}
		itementry.fieldName = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(itementry.fieldName))
			itementry.fieldName = "";
		itementry.className = jsonobject.optString(StringDecoder.decode("", ""));
		if(JSONObject.NULL.toString().equals(itementry.className))
			itementry.className = "";
		itementry.children = new ArrayList<ItemEntry>();
		JSONArray jsonarray1 = jsonobject.optJSONArray(StringDecoder.decode("", ""));
		if(jsonarray1 != null) {
			for(int j = 0; j < jsonarray1.length(); j++) {
				ItemEntry childitem = new ItemEntry();
				// An element that is not an object comes back from optJSONObject as null, yet the
				// child is still appended, so list indexes match the array's.
				childitem.parseJson(jsonarray1.optJSONObject(j));
				itementry.children.add(childitem);
			}

		}
	}

	private static JSONObject buildJson(ItemEntry itementry, JSONObject jsonobject) {
		if(jsonobject == null)
			jsonobject = new JSONObject();
		if(itementry.tag != null && !itementry.tag.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.tag);
		}
		if(itementry.value != null && !itementry.value.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.value);
		}
		if(itementry.description != null && !itementry.description.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.description);
		}
		// The list is written without the emptiness check applied to the strings around it.
		JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.paramTypes);
		if(itementry.fieldName != null && !itementry.fieldName.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.fieldName);
		}
		if(itementry.className != null && !itementry.className.equals("")) {
			JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.className);
		}
		JsonUtils.putValue(jsonobject, StringDecoder.decode("", ""), itementry.children);
		return jsonobject;
	}
}
