/* Stand-in for the ad SDK's NetworkInfo2 model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.a.a;

public final class NetworkInfo2 extends a {
    public String url;
    public String host;
    public int httpCode;
    public String message;
    public int status;
}
