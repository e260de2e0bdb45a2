/* Stand-in for the ad SDK's TkSceneInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.a.a;

public final class TkSceneInfo extends a {
    public int scene;
}
