package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

/** Stands for XPopup's entry point (not served): its Builder sets a popup's anchor and dimming. */
public class XPopup {

    public static class Builder {
        private View atView;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
        }

        /** The view the popup hangs below. */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /** Whether the window around the popup is dimmed. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** The popup with the settings given; show() shows it. */
        public BasePopupView asCustom(BasePopupView popup) {
            if (popup instanceof PartShadowPopupView) {
                ((PartShadowPopupView) popup).setAtView(atView);
            }
            popup.setHasShadowBg(hasShadowBg);
            return popup;
        }
    }
}
