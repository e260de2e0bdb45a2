/* Stand-in for the ad SDK's short-named model type (not served): the same type as JsonModel under a second name. */
package com.kwad.sdk.core;

public interface b_2 extends JsonModel {
}
