/* Stand-in for the ad SDK's JsonHelper (not served): the same helper as JsonUtils under a second name. */
package com.kwad.sdk.utils;

public final class JsonHelper extends JsonUtils {
    private JsonHelper() {
    }
}
