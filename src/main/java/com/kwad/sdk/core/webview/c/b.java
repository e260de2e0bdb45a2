/*
 * Holds three string fields that round-trip through JSON. parseJson reads each one with optString
 * under a key from StringDecoder, and toJson writes the same three into a new JSONObject.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.utils.t;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class b implements b_2 {
    public String aFQ;
    public String aFR;
    public String data;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        // A null object returns early and leaves all three fields at their current values rather
        // than clearing them.
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string, not null, when a key is absent.
        this.aFQ = jSONObject.optString(StringDecoder.decode("", ""));
        this.data = jSONObject.optString(StringDecoder.decode("", ""));
        this.aFR = jSONObject.optString(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        t.putValue(jSONObject, StringDecoder.decode("", ""), this.aFQ);
        t.putValue(jSONObject, StringDecoder.decode("", ""), this.data);
        t.putValue(jSONObject, StringDecoder.decode("", ""), this.aFR);
        return jSONObject;
    }
}
