/* Stand-in for the ad SDK's web bridge callback type (not served): receives a handler's result model or its error. */
package com.kwad.sdk.core.webview.c;

import com.kwad.sdk.core.b_2;

public interface c {
    void a(b_2 result);

    void onError(int code, String message);
}
