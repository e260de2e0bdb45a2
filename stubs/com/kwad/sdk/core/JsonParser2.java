/* Stand-in for the ad SDK's JsonParser2 (not served): reads a model's fields from JSON and writes them back. */
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonParser2 {
    void parseJson(JsonModel model, JSONObject json);

    JSONObject toJson(JsonModel model, JSONObject json);
}
