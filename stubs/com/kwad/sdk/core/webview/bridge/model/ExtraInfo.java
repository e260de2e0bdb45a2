/* Stand-in for the ad SDK's ExtraInfo model (not served): the same model as sdk.info.model.ExtraInfo under a second name. */
package com.kwad.sdk.core.webview.bridge.model;

public final class ExtraInfo extends com.kwad.sdk.info.model.ExtraInfo {
}
