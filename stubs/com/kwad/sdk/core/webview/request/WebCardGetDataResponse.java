/* Stand-in for the ad SDK's WebCardGetDataResponse (not served): the JSON a card data request answered with. */
package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.b_2;

import org.json.JSONObject;

public final class WebCardGetDataResponse implements b_2 {
    private JSONObject data;

    @Override
    public void parseJson(JSONObject json) {
        data = json;
    }

    @Override
    public JSONObject toJson() {
        return data != null ? data : new JSONObject();
    }
}
