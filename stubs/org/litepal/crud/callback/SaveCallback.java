/* Stand-in for LitePal (not served): told whether a save succeeded. */
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
