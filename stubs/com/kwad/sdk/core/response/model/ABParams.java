/* Stand-in for the ad SDK's ABParams model (not served): no parser reads or writes fields of it. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class ABParams extends a {
}
