/* Stand-in for the ad SDK's AnrReason model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash.model.message;

import com.kwad.sdk.core.response.a.a;

public final class AnrReason extends a {
    public String mTag;
    public String mShortMsg;
    public String mLongMsg;
}
