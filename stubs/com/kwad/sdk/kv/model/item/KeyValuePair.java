/* Stand-in for the ad SDK's KeyValuePair model (not served): the fields the parsers read and write. */
package com.kwad.sdk.kv.model.item;

import com.kwad.sdk.core.response.a.a;

public class KeyValuePair extends a {
    public String key;
    public int value;
}
