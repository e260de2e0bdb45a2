/*
 * An immutable result that carries an int code and a message. It only serializes: toJson writes
 * both values under decoded keys, and parseJson ignores its input.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.utils.t;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class e implements b_2 {
    private final int result;
    private final String anT;

    public e(int i, String message) {
        this.result = i;
        this.anT = message;
    }

    /**
     * Left empty because both fields are final and set only by the constructor.
     */
    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        t.putValue(jSONObject, StringDecoder.decode("", ""), this.result);
        t.putValue(jSONObject, StringDecoder.decode("", ""), this.anT);
        return jSONObject;
    }
}
