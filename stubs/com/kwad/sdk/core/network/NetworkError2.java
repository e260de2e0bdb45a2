/* Stand-in for the ad SDK's NetworkError2 (not served): the two failures HttpClient reports; the codes are this stand-in's own. */
package com.kwad.sdk.core.network;

public enum NetworkError2 {
    NETWORK_ERROR(-1),
    NETWORK_TIMEOUT(-2);

    public final int errorCode;
    public final String msg;

    NetworkError2(int errorCode) {
        this.errorCode = errorCode;
        this.msg = name();
    }
}
