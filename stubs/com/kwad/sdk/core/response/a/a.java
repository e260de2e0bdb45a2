/* Stand-in for the ad SDK's base model class (not served): reads and writes a model through the parsers registered for its class. */
package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import org.json.JSONObject;

public abstract class a implements JsonModel {
    @Override
    public void parseJson(JSONObject json) {
        for (JsonParser2 parser : ModelParsers.forType(getClass())) {
            parser.parseJson(this, json);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (JsonParser2 parser : ModelParsers.forType(getClass())) {
            json = parser.toJson(this, json);
        }
        return json;
    }
}
