/* Stand-in for the ad SDK's AlternativeHttpProxy (not served): the proxy handed out when the proxy setting is on; here it also downloads through HttpClient. */
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.request.HttpClient;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

public final class AlternativeHttpProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream stream, long length, AdHttpResponseListener listener)
            throws IOException {
        return HttpClient.downloadUrlToStream(url, stream, length, listener);
    }
}
