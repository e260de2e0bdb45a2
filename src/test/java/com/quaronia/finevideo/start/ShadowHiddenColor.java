package com.quaronia.finevideo.start;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's colour parsing (Robolectric, registered in robolectric.properties). The app's colour texts come
 * through the hidden-string helpers, which give back the empty text the files kept; parsing an empty colour
 * text answers {@link #HIDDEN_COLOR} (a dark grey that keeps text readable on light and dark backgrounds
 * alike) instead of failing, so the pages that colour their views run. Any other text is parsed as Android does.
 */
@Implements(Color.class)
public class ShadowHiddenColor {

    /** The colour an empty (hidden) colour text stands for. */
    public static final int HIDDEN_COLOR = 0xFF666666;

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString != null && colorString.isEmpty()) {
            return HIDDEN_COLOR;
        }
        return Shadow.directlyOn(Color.class, "parseColor", ClassParameter.from(String.class, colorString));
    }
}
