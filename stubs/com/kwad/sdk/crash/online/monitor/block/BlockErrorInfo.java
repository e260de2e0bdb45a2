/* Stand-in for the ad SDK's BlockErrorInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.a.a;

public final class BlockErrorInfo extends a {
    public String errorName;
    public String errorMsg;
    public boolean hasStack;
    public boolean isFatal;
}
