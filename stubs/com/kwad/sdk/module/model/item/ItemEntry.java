/* Stand-in for the ad SDK's ItemEntry model (not served): the same model as sdk.reflect.config.model.ItemEntry under a second name. */
package com.kwad.sdk.module.model.item;

public final class ItemEntry extends com.kwad.sdk.reflect.config.model.ItemEntry {
}
