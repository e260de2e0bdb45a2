/*
 * Converts a RequestInfo to and from a JSONObject one field at a time, reading strings, ints, one
 * long and one JSON array under keys produced by StringDecoder.decode. parseJson and toJson cast
 * the JsonModel and hand it to parseFields and buildJson, which visit the fields in the same
 * order. Reading turns missing or null strings into "" and missing numbers into 0. Writing leaves
 * out empty strings and zero numbers, so those fields read back unchanged as "" and 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.RequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RequestInfoJsonParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json) {
		// The cast fails with ClassCastException when a model of another type is passed in.
		parseFields((RequestInfo) jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
		// Returns the caller's JSONObject when one was given, otherwise the new one that buildJson
		// creates.
		return buildJson((RequestInfo) jsonModel, json);
	}

	private static void parseFields(RequestInfo requestInfo, JSONObject json) {
		// With no JSON, the model keeps its current values rather than being reset to "" and 0.
		if (json == null) {
			return;
		}
		requestInfo.stringParam1 = json.optString(StringDecoder.decode("", ""));
		// For a JSON null value, optString returns the text "null". This check, repeated after
		// every string read below, stores "" instead, so a missing key, a JSON null and the
		// literal string "null" all end up as "".
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam1)) {
			requestInfo.stringParam1 = "";
		}
		requestInfo.stringParam2 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam2)) {
			requestInfo.stringParam2 = "";
		}
		requestInfo.stringParam3 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam3)) {
			requestInfo.stringParam3 = "";
		}
		requestInfo.stringParam4 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam4)) {
			requestInfo.stringParam4 = "";
		}
		requestInfo.stringParam5 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam5)) {
			requestInfo.stringParam5 = "";
		}
		requestInfo.stringParam6 =
				json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam6)) {
			requestInfo.stringParam6 = "";
		}
		requestInfo.stringParam7 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam7)) {
			requestInfo.stringParam7 = "";
		}
		requestInfo.stringParam8 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam8)) {
			requestInfo.stringParam8 = "";
		}
		// optInt gives 0 when the key is missing or its value cannot be read as a number, so 0
		// means both absent and a real zero. It does coerce numeric strings: {"k":"12"} reads as
		// 12, while {"k":"abc"} reads as 0. The int fields need no "null" check because optInt
		// never returns a string.
		requestInfo.intParam1 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.intParam2 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.stringParam9 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam9)) {
			requestInfo.stringParam9 = "";
		}
		requestInfo.stringParam10 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam10)) {
			requestInfo.stringParam10 = "";
		}
		// These four ints follow the same optInt rule as intParam1, each falling back to 0 on its
		// own.
		requestInfo.intParam3 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.intParam4 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.intParam5 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.intParam6 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.stringParam11 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam11)) {
			requestInfo.stringParam11 = "";
		}
		requestInfo.stringParam12 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam12)) {
			requestInfo.stringParam12 = "";
		}
		requestInfo.stringParam13 =
				json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam13)) {
			requestInfo.stringParam13 = "";
		}
		requestInfo.intParam7 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.stringParam14 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam14)) {
			requestInfo.stringParam14 = "";
		}
		requestInfo.stringParam15 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam15)) {
			requestInfo.stringParam15 = "";
		}
		requestInfo.stringParam16 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam16)) {
			requestInfo.stringParam16 = "";
		}
		requestInfo.stringParam17 =
				json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam17)) {
			requestInfo.stringParam17 = "";
		}
		// optJSONArray returns null when the key is absent or holds a value that is not an array,
		// so arrayParam can be null after parsing, unlike the string fields, which are never null
		// here.
		requestInfo.arrayParam = json.optJSONArray(StringDecoder.decode("", ""));
		requestInfo.stringParam18 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam18)) {
			requestInfo.stringParam18 = "";
		}
		requestInfo.intParam8 = json.optInt(StringDecoder.decode("", ""));
		requestInfo.stringParam19 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam19)) {
			requestInfo.stringParam19 = "";
		}
		requestInfo.stringParam20 =
				json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam20)) {
			requestInfo.stringParam20 = "";
		}
		requestInfo.stringParam21 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam21)) {
			requestInfo.stringParam21 = "";
		}
		// optLong falls back to 0 in the same way optInt does; a number stored with a fraction is
		// truncated, so 12.9 reads as 12.
		requestInfo.longParam = json.optLong(StringDecoder.decode("", ""));
		requestInfo.stringParam22 = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam22)) {
			requestInfo.stringParam22 = "";
		}
		requestInfo.stringParam23 =
				json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(requestInfo.stringParam23)) {
			requestInfo.stringParam23 = "";
		}
	}

	/**
	 * Writes the fields in the order parseFields reads them. A string is written only when it is
	 * non-null and non-empty, a number only when it is non-zero, and the array with no check of
	 * its own.
	 */
	private static JSONObject buildJson(RequestInfo requestInfo, JSONObject json) {
		// A null argument makes the method allocate the result; an existing object has the fields
		// added to it and is returned.
		if (json == null) {
			json = new JSONObject();
		}
		String stringParam1 = requestInfo.stringParam1;
		// Null and empty strings are both skipped, which matches parseFields restoring "" for a
		// missing key. For example, stringParam1 = "" writes no key and reads back as "".
		if (stringParam1 != null && !stringParam1.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam1);
		}
		String stringParam2 = requestInfo.stringParam2;
		if (stringParam2 != null && !stringParam2.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam2);
		}
		String stringParam3 = requestInfo.stringParam3;
		if (stringParam3 != null && !stringParam3.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam3);
		}
		String stringParam4 = requestInfo.stringParam4;
		if (stringParam4 != null && !stringParam4.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam4);
		}
		String stringParam5 = requestInfo.stringParam5;
		if (stringParam5 != null && !stringParam5.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam5);
		}
		String stringParam6 = requestInfo.stringParam6;
		if (stringParam6 != null && !stringParam6.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam6);
		}
		String stringParam7 = requestInfo.stringParam7;
		if (stringParam7 != null && !stringParam7.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam7);
		}
		String stringParam8 = requestInfo.stringParam8;
		if (stringParam8 != null && !stringParam8.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam8);
		}
		// Zero is left out: intParam1 = 0 writes nothing and optInt restores 0 for the missing
		// key, while 7 is written and read back as 7.
		if (requestInfo.intParam1 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.intParam1);
		}
		if (requestInfo.intParam2 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.intParam2);
		}
		String stringParam9 = requestInfo.stringParam9;
		if (stringParam9 != null && !stringParam9.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam9);
		}
		String stringParam10 = requestInfo.stringParam10;
		if (stringParam10 != null && !stringParam10.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam10);
		}
		if (requestInfo.intParam3 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.intParam3);
		}
		if (requestInfo.intParam4 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.intParam4);
		}
		if (requestInfo.intParam5 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.intParam5);
		}
		if (requestInfo.intParam6 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.intParam6);
		}
		String stringParam11 = requestInfo.stringParam11;
		if (stringParam11 != null && !stringParam11.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam11);
		}
		String stringParam12 = requestInfo.stringParam12;
		if (stringParam12 != null && !stringParam12.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam12);
		}
		String stringParam13 = requestInfo.stringParam13;
		if (stringParam13 != null && !stringParam13.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam13);
		}
		if (requestInfo.intParam7 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.intParam7);
		}
		String stringParam14 = requestInfo.stringParam14;
		if (stringParam14 != null && !stringParam14.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam14);
		}
		String stringParam15 = requestInfo.stringParam15;
		if (stringParam15 != null && !stringParam15.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam15);
		}
		String stringParam16 = requestInfo.stringParam16;
		if (stringParam16 != null && !stringParam16.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam16);
		}
		String stringParam17 = requestInfo.stringParam17;
		if (stringParam17 != null && !stringParam17.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam17);
		}
		// Unlike the scalar fields, the array goes to JsonUtils.putValue without a guard, so
		// whether a null or empty array produces a key is left to that helper.
		JsonUtils.putValue(json, StringDecoder.decode("", ""),
				requestInfo.arrayParam);
		String stringParam18 = requestInfo.stringParam18;
		if (stringParam18 != null && !stringParam18.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam18);
		}
		// intParam8 sits between string fields but keeps the same rule as the other ints: written
		// only when non-zero.
		if (requestInfo.intParam8 != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.intParam8);
		}
		String stringParam19 = requestInfo.stringParam19;
		if (stringParam19 != null && !stringParam19.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam19);
		}
		String stringParam20 = requestInfo.stringParam20;
		if (stringParam20 != null && !stringParam20.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam20);
		}
		String stringParam21 = requestInfo.stringParam21;
		if (stringParam21 != null && !stringParam21.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""),
					requestInfo.stringParam21);
		}
		// The long follows the int rule: 0 is left out and optLong turns the missing key back into
		// 0.
		if (requestInfo.longParam != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.longParam);
		}
		String stringParam22 = requestInfo.stringParam22;
		if (stringParam22 != null && !stringParam22.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam22);
		}
		String stringParam23 = requestInfo.stringParam23;
		if (stringParam23 != null && !stringParam23.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), requestInfo.stringParam23);
		}
		// The returned object holds every non-empty string, every non-zero number and whatever
		// putValue stored for the array.
		return json;
	}
}
