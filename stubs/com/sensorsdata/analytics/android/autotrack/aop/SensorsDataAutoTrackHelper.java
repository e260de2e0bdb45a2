/* Stand-in for the Sensors Analytics SDK's auto-track helper (not served): the click and tab hooks do nothing. */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void trackMenuItem(Object target, MenuItem item) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }
}
