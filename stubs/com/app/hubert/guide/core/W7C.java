/*
 * Stand-in for hubert guide's controller (com.app.hubert.guide, not served; the code names it by its
 * shortened name): a shown guide that can be taken away.
 */
package com.app.hubert.guide.core;

public class W7C {
    private boolean showing;

    public void show() {
        showing = true;
    }

    public void remove() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
