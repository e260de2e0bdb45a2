/*
 * A handler that answers every call with error code -1 and a decoded message, and has nothing to
 * release on destroy.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public final class d implements a {
    @Override
    @NonNull
    public final String getKey() {
        return "";
    }

    @Override
    public final void a(String str, @NonNull c responseCallback) {
        responseCallback.onError(-1, StringDecoder.decode("", ""));
    }

    @Override
    public final void onDestroy() {
    }
}
