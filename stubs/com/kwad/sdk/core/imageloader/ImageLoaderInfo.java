/* Stand-in for the ad SDK's ImageLoaderInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.imageloader;

import com.kwad.sdk.core.response.a.a;

public final class ImageLoaderInfo extends a {
    public int totalCount;
    public int failedCount;
    public int successCount;
    public double duration;
}
