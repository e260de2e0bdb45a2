/*
 * Stand-in for hubert guide's controller (com.app.hubert.guide, not served): a shown guide that can be
 * taken away.
 */
package com.app.hubert.guide.core;

public class Controller {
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
