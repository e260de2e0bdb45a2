/* Stand-in for the ad SDK's KeyValuePair model (not served): the same model as sdk.kv.model.item.KeyValuePair under a second name. */
package com.kwad.sdk.monitor.batch.model;

public final class KeyValuePair extends com.kwad.sdk.kv.model.item.KeyValuePair {
}
