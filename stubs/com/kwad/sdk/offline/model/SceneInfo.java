/* Stand-in for the ad SDK's SceneInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.offline.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class SceneInfo extends a {
    public String sceneId;
    public List<PackageInfo2> packageInfoList;
}
