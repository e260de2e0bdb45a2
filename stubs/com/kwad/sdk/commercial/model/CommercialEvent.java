/* Stand-in for the ad SDK's CommercialEvent model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class CommercialEvent extends a {
    public int status;
    public int code;
    public String message;
    public String detail;
    public int subCode;
}
