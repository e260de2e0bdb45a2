/* Stand-in for the Sensors Analytics SDK's annotation (not served): marks a page whose views are not tracked. */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SensorsDataIgnoreTrackAppViewScreen {
}
