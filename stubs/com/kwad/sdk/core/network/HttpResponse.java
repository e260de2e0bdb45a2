/* Stand-in for the ad SDK's HttpResponse (not served): the fields HttpClient fills. */
package com.kwad.sdk.core.network;

public final class HttpResponse {
    public int code;
    public int httpCode;
    public String body;
    public Exception exception;
}
