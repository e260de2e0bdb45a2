/*
 * Parses a JSON string into a request object, hands it to a requester, and relays the requester's
 * error or data result to the stored response callback. The callback is kept in a field so the
 * result can reach it later. onDestroy nulls the field, after which results are dropped. Malformed
 * JSON is reported as error -1.
 */
package com.kwad.sdk.core.webview.d;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.webview.c.c;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.kwad.sdk.core.webview.request.b;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class b_2 implements com.kwad.sdk.core.webview.c.a {
    private c aFX;

    /**
     * A static accessor for the stored callback, which is null before the first call and after
     * onDestroy.
     */
    public static c a(b_2 handler) {
        return handler.aFX;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void a(String str, @NonNull c responseCallback) {
        // Stored before parsing so that the JSONException path below can report through it.
        this.aFX = responseCallback;
        a cardDataRequest = new a();
        try {
            cardDataRequest.parseJson(new JSONObject(str));
            a(cardDataRequest);
        } catch (JSONException e) {
            c callback = this.aFX;
            if (callback != null) {
                callback.onError(-1, StringDecoder.decode("", ""));
            }
            com.kwad.sdk.core.e.c.printStackTraceOnly(e);
        }
    }

    @Override
    public final void onDestroy() {
        this.aFX = null;
    }

    @KsJson
    public static final class a extends com.kwad.sdk.core.response.a.a implements com.kwad.sdk.core.b_2 {
        public String method;
        public String params;
        public String url;
    }

    private void a(a cardDataRequest) {
        b webCardRequester = new b();
        b.a webCardDataCallback = new b.a() {
            @Override
            public final void onError(int i, String str) {
                // Both callbacks re-check the field so that a result arriving after onDestroy is
                // dropped.
                if (aFX != null) {
                    aFX.onError(i, str);
                }
            }

            @Override
            public final void a(@NonNull WebCardGetDataResponse webCardGetDataResponse) {
                if (aFX != null) {
                    aFX.a(webCardGetDataResponse);
                }
            }
        };
        webCardRequester.a(cardDataRequest, webCardDataCallback);
    }
}
