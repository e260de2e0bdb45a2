/* Stand-in for the ad SDK's AdHttpResponseListener (not served): hears when a download starts, moves on and ends. */
package com.kwad.sdk.export.proxy;

public interface AdHttpResponseListener {
    void onResponseStart();

    /** Returns true to stop the download. */
    boolean onResponseProgress(long downloaded, long total);

    void onResponseEnd();
}
