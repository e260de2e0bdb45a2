/* Stand-in for the ad SDK's AdHttpProxy (not served): downloads a URL into a stream. */
package com.kwad.sdk.export.proxy;

import java.io.IOException;
import java.io.OutputStream;

public interface AdHttpProxy {
    boolean downloadUrlToStream(String url, OutputStream stream, long length, AdHttpResponseListener listener)
            throws IOException;
}
