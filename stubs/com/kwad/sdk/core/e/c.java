/* Stand-in for the ad SDK's short-named logger (not served): the same logger as Logger under a second name. */
package com.kwad.sdk.core.e;

import com.kwad.sdk.core.log.Logger;

public final class c extends Logger {
    private c() {
    }
}
