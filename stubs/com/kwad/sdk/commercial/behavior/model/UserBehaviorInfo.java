/* Stand-in for the ad SDK's UserBehaviorInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.behavior.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class UserBehaviorInfo extends a {
    public List<String> behaviors;
}
