/* Stand-in for the ad SDK's ParsableModel (not served): the same type as JsonModel under a second name. */
package com.kwad.sdk.core.response.base;

import com.kwad.sdk.core.JsonModel;

public interface ParsableModel extends JsonModel {
}
