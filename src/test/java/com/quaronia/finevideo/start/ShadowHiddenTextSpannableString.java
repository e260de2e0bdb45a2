package com.quaronia.finevideo.start;

import android.text.SpannableString;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's spannable text (Robolectric, registered in robolectric.properties). The app's label texts come
 * through the hidden-string helpers, which give back the empty text the files kept; a span over such an empty
 * text (from 0 to its last index, -1) marks nothing, so it is left out instead of failing. Every other span is
 * set as Android does.
 */
@Implements(SpannableString.class)
public class ShadowHiddenTextSpannableString {

    @RealObject
    private SpannableString realText;

    @Implementation
    protected void setSpan(Object what, int start, int end, int flags) {
        if (realText.length() == 0 && start == 0 && end == -1) {
            return;
        }
        Shadow.directlyOn(realText, SpannableString.class, "setSpan",
                ClassParameter.from(Object.class, what),
                ClassParameter.from(int.class, start),
                ClassParameter.from(int.class, end),
                ClassParameter.from(int.class, flags));
    }
}
