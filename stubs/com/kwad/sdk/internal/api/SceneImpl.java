/* Stand-in for the ad SDK's SceneImpl model (not served): the fields the parsers read and write. */
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.core.scene.URLPackage;

public final class SceneImpl extends a {
    public URLPackage urlPackage;
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public int adStyle;
    public int screenOrientation;
    public AdLabelImpl mKsAdLabel;
    public SplashExtraDataImpl splashExtraData;
    public NativeAdExtraDataImpl nativeAdExtraData;
    public String promoteId;
    public String comment;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;
}
