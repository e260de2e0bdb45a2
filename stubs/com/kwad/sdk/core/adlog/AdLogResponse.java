/* Stand-in for the ad SDK's AdLogResponse (not served): only holds the nested model the parsers use. */
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.a.a;

public final class AdLogResponse {
    public static final class Result2 extends a {
        public int code;
        public String msg;
    }
}
