/*
 * Moves the content's top edge to the anchor's bottom when an anchor is set.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/** Stands for XPopup's PartShadowPopupView (not served): a popup whose content hangs just below its anchor view. */
public abstract class PartShadowPopupView extends BasePopupView {
    private View atView;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    public void setAtView(View atView) {
        this.atView = atView;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams params = super.contentLayoutParams();
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            params.topMargin = location[1] + atView.getHeight();
        }
        return params;
    }
}
