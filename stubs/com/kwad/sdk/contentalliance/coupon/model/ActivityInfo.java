/* Stand-in for the ad SDK's ActivityInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.contentalliance.coupon.model;

import com.kwad.sdk.core.response.a.a;

public final class ActivityInfo extends a {
    public int actTypeId;
    public int sceneTypeId;
}
