/* Stand-in for the Vivo push SDK (not served): told the state a push action ended in (0 = done). */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
