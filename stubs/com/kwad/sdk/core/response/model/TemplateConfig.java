/* Stand-in for the ad SDK's TemplateConfig model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class TemplateConfig extends a {
    public String h5Url;
    public String h5Version;
    public String h5Checksum;
}
