/*
 * Wraps another JSON model with a fixed result code of 1. toJson writes that code and the wrapped
 * model under decoded keys, and parseJson does nothing.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.utils.t;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class f implements b_2 {
    /**
     * A constant, so every instance reports the same code.
     */
    public final int result = 1;
    public final b_2 aFS;

    public f(b_2 jsonModel) {
        this.aFS = jsonModel;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        t.putValue(jSONObject, StringDecoder.decode("", ""), this.result);
        t.a(jSONObject, StringDecoder.decode("", ""), this.aFS);
        return jSONObject;
    }
}
