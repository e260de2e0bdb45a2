/*
 * Converts the int page and String identity of a URLPackage to and from a JSONObject. parseJson
 * and toJson cast the JsonModel and delegate to the read and write helpers. A page of 0 and a null
 * or empty identity are not written, and reading fills them back as 0 and "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UrlPackageJsonCodec implements JsonParser2
{

    private static void readUrlPackage(URLPackage urlPackage, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        urlPackage.page = jsonObject.optInt(StringDecoder.decode("", ""));
        urlPackage.identity = jsonObject.optString(StringDecoder.decode("", ""));
        // optString returns "null" for a JSON null, so a null identity in the JSON reads back as
        // an empty string.
        if (JSONObject.NULL.toString().equals(urlPackage.identity)) {
            urlPackage.identity = "";
        }
    }

    private static JSONObject writeUrlPackage(URLPackage urlPackage, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        if (urlPackage.page != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), urlPackage.page);
        }
        if (urlPackage.identity != null && !urlPackage.identity.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), urlPackage.identity);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readUrlPackage((URLPackage) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeUrlPackage((URLPackage) model, json);
    }
}
