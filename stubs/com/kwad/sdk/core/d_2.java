/* Stand-in for the ad SDK's short-named parser type (not served): JsonParser2 under a second name, with its short method names. */
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface d_2 extends JsonParser2 {
    void a(b_2 model, JSONObject json);

    JSONObject b(b_2 model, JSONObject json);

    @Override
    default void parseJson(JsonModel model, JSONObject json) {
        a((b_2) model, json);
    }

    @Override
    default JSONObject toJson(JsonModel model, JSONObject json) {
        return b((b_2) model, json);
    }
}
